/*
 * Connects the wallet to a node, refreshes it, computes sync progress and balance, and sends both
 * to the UI before saving the wallet. A failed connection is reported through
 * ConnectErrorCoroutine, and the function returns, so nothing is refreshed or saved.
 */
package app.wallet

import com.fenvatec.network.goldigapp.AppState
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Performs node sync and updates balances.
 */
suspend fun walletSyncJob(activity: ManageWalletActivity, nodeAddress: String) {
    val ok = FenvatecWalletLib.connectNode(AppState.walletHandle, nodeAddress)
    if (!ok){
        withContext(Dispatchers.Main){
            ConnectErrorCoroutine(null, activity, nodeAddress).invokeSuspend(Unit)
        }
        return
    }

    if (AppState.walletHandle != 0L) FenvatecWalletLib.refreshWallet(AppState.walletHandle)

    val local = if (AppState.walletHandle == 0L) 0L else FenvatecWalletLib.getLocalBlockchainHeight(AppState.walletHandle)
    val daemon = if (AppState.walletHandle == 0L) 0L else FenvatecWalletLib.getDaemonBlockchainHeight(AppState.walletHandle)
    // Local height as a whole percentage of daemon height: 900 of 1000 gives 90, and a zero daemon
    // height gives 0 instead of dividing by zero.
    val percent = if (daemon > 0) ((local * 100L) / daemon).toInt() else 0
    val balanceAtomic = if (AppState.walletHandle == 0L) 0L else FenvatecWalletLib.getBalance(AppState.walletHandle)
    val balanceTxt = String.format("%.8f", balanceAtomic.toDouble() / 100000000.0)

    val updateUI = suspend {
        SyncProgressCoroutine(activity, percent, local, daemon, balanceTxt, nodeAddress, null).invokeSuspend(Unit)
    }

    // The save below runs only after this UI update returns.
    withContext(Dispatchers.Main){
        updateUI()
    }

    // Save the wallet state
    if (AppState.walletHandle != 0L) FenvatecWalletLib.saveWallet(AppState.walletHandle)
}
