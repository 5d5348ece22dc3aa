package app.wallet

import android.content.DialogInterface
import com.fenvatec.network.goldigapp.AppState
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib
import app.wallet.data.WalletAddress
import app.wallet.data.WalletLocalStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//persist new label and finalize UI update
suspend fun renameWalletTask(
    entry: WalletAddress,                       //Wallet object
    newLabel: String,                           //New label typed by user
    activity: ManageWalletActivity,             //Instance of managewalletactivity
    position: Int,                              //Index of wallet to refresh
    dialog: DialogInterface                     //Rename dialog to dismiss after success
) {

    //add label/tag
    entry.tag = newLabel
    //update local data tag
    activity.localData.subaddressLabels[entry.address] = newLabel

    //save local data
    WalletLocalStore.save(activity, activity.localData)

    // Persist wallet file (if any change relevant)
    if (AppState.walletHandle != 0L) FenvatecWalletLib.saveWallet(AppState.walletHandle)

    // This runs only after local data and the wallet file are saved. entry.tag was already set, so
    // the row at position shows newLabel when refreshed. An empty label is stored as is.
    val onMainThread = suspend {
        activity.showRenameResult(position, dialog)
    }

    withContext(Dispatchers.Main){
        onMainThread()
    }

}
