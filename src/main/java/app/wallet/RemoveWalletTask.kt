package app.wallet

import android.content.DialogInterface
import com.fenvatec.network.goldigapp.AppState
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib
import app.wallet.data.WalletAddress
import app.wallet.data.WalletLocalStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes selected wallet by hiding it, then updates the UI.
 */
suspend fun removeWalletTask(
    activity: ManageWalletActivity,
    walletAddress: WalletAddress,                       //The address/wallet to remove
    position: Int,                                      //The index inside the list to remove
    dialog: DialogInterface                             //Dialog to dismiss
) {
    //mark it hidden, so it doesn't show in the list anymore
    activity.localData.hiddenAddresses.add(walletAddress.address)
    // The address stays in the wallet and is only hidden in local data. Its label is dropped too.
    activity.localData.subaddressLabels.remove(walletAddress.address)

    // Persist it
    WalletLocalStore.save(activity, activity.localData)

    // Persist wallet file (if any change relevant)
    if (AppState.walletHandle != 0L) FenvatecWalletLib.saveWallet(AppState.walletHandle)

    // The UI update runs only after both saves, so the list matches persisted state. position must
    // still index the removed row.
    val onMainThread = suspend {
        activity.showWalletRemoved(position, dialog)
    }

    withContext(Dispatchers.Main){
        onMainThread()
    }

}
