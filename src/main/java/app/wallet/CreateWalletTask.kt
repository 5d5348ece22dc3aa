/*
 * Creates a new wallet file, stores its handle in AppState, then reports the outcome to
 * CreateWalletActivity on the main thread.
 */
package app.wallet

import com.fenvatec.network.goldigapp.AppState
import com.fenvatec.network.goldigapp.ui.wallet.CreateWalletActivity
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createWalletTask(activity: CreateWalletActivity, password: String) {
    val walletFilePath = "${activity.filesDir.absolutePath}/goldigapp_wallet" // Full path without extension
    val nodeAddress = "seed1.node.example:48081"
    AppState.walletHandle = FenvatecWalletLib.createWallet(walletFilePath, password, nodeAddress)
    // A zero handle means creation failed; the result is captured here so the main-thread block
    // does not reread AppState.
    val success = AppState.walletHandle != 0L

    //return to ui-thread
    val onMainThread = suspend {
        if (success) {
            activity.onWalletCreated()
        } else {
            CreateWalletContinuation(false, activity, null).invokeSuspend(Unit)
        }
    }

    withContext(Dispatchers.Main){
        onMainThread()
    }

}
