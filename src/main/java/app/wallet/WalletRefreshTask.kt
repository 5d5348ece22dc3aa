package app.wallet

import app.wallet.data.WalletAddress
import app.wallet.data.WalletLocalData
import com.fenvatec.network.goldigapp.AppState
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists the wallet's subaddresses less the hidden ones, with their labels from local data, then
 * shows them in the adapter.
 */
suspend fun walletRefreshTask(activity: ManageWalletActivity, adapter: AddressAdapter) {
    val rows = visibleSubaddresses(activity.localData)

    withContext(Dispatchers.Main) {
        activity.items.clear()
        activity.items.addAll(rows)
        adapter.notifyDataSetChanged()
    }
}

/** The open wallet's subaddresses less the hidden ones, tagged from local data. */
fun visibleSubaddresses(localData: WalletLocalData): List<WalletAddress> {
    val all = if (AppState.walletHandle == 0L) emptyArray() else FenvatecWalletLib.getAllSubaddressesExceptMain(AppState.walletHandle)
    return all.filter { it !in localData.hiddenAddresses }
        .map { WalletAddress(it, localData.subaddressLabels[it] as String? ?: "(no tag)") }
}
