/*
 * Applies an edited subaddress tag when the user confirms the edit dialog. The text is trimmed. A
 * non-empty tag starts a rename task on the IO dispatcher in the activity's lifecycle scope, which
 * receives the entry, the new tag, the activity, the list index and the dialog. An empty tag shows
 * a toast and the dialog is dismissed here.
 */
package app.wallet;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import app.wallet.data.WalletAddress;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class EditSubaddressTagListener implements DialogInterface.OnClickListener {
    public final EditText text;
    public final ManageWalletActivity activity;
    public final WalletAddress subaddress;
    public final int index;

    public EditSubaddressTagListener(EditText text, ManageWalletActivity activity, WalletAddress subaddress, int index) {
        this.text = text;
        this.activity = activity;
        this.subaddress = subaddress;
        this.index = index;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        String newTag = StringsKt.trim(this.text.getText().toString()).toString();
        // A tag of only spaces trims to "" and is rejected. For a non-empty tag the dialog goes to
        // the rename task instead of being dismissed in this method.
        if (newTag.length() > 0) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> RenameWalletTaskKt.renameWalletTask(this.subaddress, newTag, this.activity, this.index, dialog, continuation));
            return;
        }
        Toast.makeText(this.activity, "Tag cannot be empty", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
