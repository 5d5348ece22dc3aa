package app.wallet

import com.bumptech.glide.d_2
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Performs node sync and updates balances.
 */
suspend fun walletSyncJob(activity: ManageWalletActivity, nodeAddress: String) {
    // If the node connection fails, the user is told and the job stops before any refresh, UI
    // update or save.
    val ok = FenvatecWalletLib.connectNode(d_2.a, nodeAddress)
    if (!ok){
        withContext(Dispatchers.Main){
            ConnectErrorCoroutine(null, activity, nodeAddress).invokeSuspend(Unit)
        }
        return
    }

    if (d_2.a != 0L) FenvatecWalletLib.refreshWallet(d_2.a)

    val local = if (d_2.a == 0L) 0L else FenvatecWalletLib.getLocalBlockchainHeight(d_2.a)
    val daemon = if (d_2.a == 0L) 0L else FenvatecWalletLib.getDaemonBlockchainHeight(d_2.a)
    // Integer division rounds down, and a zero daemon height gives 0 instead of dividing by zero.
    // For example, 450 of 1000 gives 45.
    val percent = if (daemon > 0) ((local * 100L) / daemon).toInt() else 0
    val balanceAtomic = if (d_2.a == 0L) 0L else FenvatecWalletLib.getBalance(d_2.a)
    // Eight decimal places, so 150000000 atomic units shows as 1.50000000.
    val balanceTxt = String.format("%.8f", balanceAtomic.toDouble() / 100000000.0)

    val updateUI = suspend {
        SyncProgressCoroutine(activity, percent, local, daemon, balanceTxt, nodeAddress, null).invokeSuspend(Unit)
    }

    // All values are read before switching threads, so only the view updates run on main.
    withContext(Dispatchers.Main){
        updateUI()
    }

    // Save the wallet state
    if (d_2.a != 0L) FenvatecWalletLib.saveWallet(d_2.a)
}
