/*
 * Opens the existing wallet file with the user's password and a fixed node, storing the handle in
 * AppState before reporting to UnlockWalletActivity on the main thread.
 */
package app.wallet

import com.fenvatec.network.goldigapp.AppState
import com.fenvatec.network.goldigapp.ui.wallet.UnlockWalletActivity
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the wallet and reports success or failure on the main thread.
 */
suspend fun unlockWalletTask(activity: UnlockWalletActivity, password: String) {
    // This is the same base path createWalletTask uses, so unlocking opens the wallet that
    // creation wrote.
    val path = "${activity.filesDir.absolutePath}/goldigapp_wallet"
    val node = "seed1.node.example:48080"
    AppState.walletHandle = FenvatecWalletLib.loadWallet(path, password, node)
    val success = (AppState.walletHandle != 0L)

    val onMainThread = suspend {
        if (success) activity.onWalletUnlocked()
        else UnlockResultCoroutine(false, activity, null).invokeSuspend(Unit)
    }
    withContext(Dispatchers.Main){
        onMainThread()
    }

}
