package app.wallet

import android.content.DialogInterface
import com.fenvatec.network.goldigapp.AppState
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates subaddress asynchronously and shows the address to the user.
 */
suspend fun createSubaddressTask(label: String, activity: ManageWalletActivity, dialog: DialogInterface) {
    // With a zero handle the address is an empty string. It is still passed to showSubaddress with
    // the label and dialog.
    val addr = if (AppState.walletHandle == 0L) ""
    else FenvatecWalletLib.createSubaddress(AppState.walletHandle, label)

    // Show and then dismiss input dialog
    withContext(Dispatchers.Main){
        activity.showSubaddress(addr, label, dialog)
    }

}
