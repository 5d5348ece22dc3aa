package app.wallet

import app.wallet.data.WalletAddress
import com.bumptech.glide.d_2
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists the wallet's subaddresses less the hidden ones, with their labels from local data, then
 * shows them in the adapter.
 */
suspend fun walletRefreshTask(activity: ManageWalletActivity, adapter: AddressAdapter) {
    val all = if (d_2.a == 0L) emptyArray() else FenvatecWalletLib.getAllSubaddressesExceptMain(d_2.a)
    val rows = all.filter { it !in activity.localData.hiddenAddresses }
        .map { WalletAddress(it, activity.localData.subaddressLabels[it] as String? ?: "(no tag)") }

    withContext(Dispatchers.Main) {
        activity.items.clear()
        activity.items.addAll(rows)
        adapter.notifyDataSetChanged()
    }
}
