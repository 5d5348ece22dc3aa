/*
 * Confirms deletion of a subaddress on the manage-wallet screen. It starts a removal task on the
 * IO dispatcher inside the activity's lifecycle scope and passes it the activity, the chosen
 * address entry, its list index and the dialog. Because the scope is tied to the lifecycle, the
 * task is cancelled if the activity is destroyed. The dialog is passed on rather than dismissed
 * here.
 */
package app.wallet;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import app.wallet.data.WalletAddress;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DeleteSubaddressListener implements DialogInterface.OnClickListener {
    public final ManageWalletActivity activity;
    public final WalletAddress subaddress;
    public final int index;

    public DeleteSubaddressListener(ManageWalletActivity activity, WalletAddress subaddress, int index) {
        this.activity = activity;
        this.subaddress = subaddress;
        this.index = index;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> RemoveWalletTaskKt.removeWalletTask(this.activity, this.subaddress, this.index, dialog, continuation));
    }
}
