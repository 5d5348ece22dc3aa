/*
 * Handles the OK button of a label dialog that two screens show. Action 0 serves the manage-wallet
 * screen and any other action the receive screen, and the host is cast to match, so a wrong
 * pairing throws ClassCastException. Both paths trim the text and reject an empty result with a
 * toast. Action 0 hands the tag to a background subaddress task. The other path creates the
 * subaddress itself, saves the wallet, appends the new entry to the receive screen's address list
 * and rebuilds its spinner so the new label shows.
 */
package app.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import com.fenvatec.network.goldigapp.ui.wallet.ReceiveGDGActivity;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;
import app.wallet.data.WalletAddress;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

public final class TagEntryListener implements DialogInterface.OnClickListener {
    /**
     * action: 0 expects a ManageWalletActivity host, and any other value expects a
     * ReceiveGDGActivity host.
     */
    public final int action;
    public final EditText text;
    public final Activity host;

    public TagEntryListener(EditText text, Activity host, int action) {
        this.action = action;
        this.text = text;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                String newTag = StringsKt.trim(this.text.getText().toString()).toString();
                ManageWalletActivity manageActivity = (ManageWalletActivity) this.host;
                // For a non-empty tag, the dialog is passed to the creation task rather than
                // dismissed here.
                if (newTag.length() == 0) {
                    Toast.makeText(manageActivity, "Tag cannot be empty", Toast.LENGTH_SHORT).show();
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(manageActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> CreateSubaddressTaskKt.createSubaddressTask(newTag, manageActivity, dialog, continuation));
                }
                return;
            }
            default: {
                String newLabel = StringsKt.trim(this.text.getText().toString()).toString();
                ReceiveGDGActivity receiveActivity = (ReceiveGDGActivity) this.host;
                if (newLabel.length() == 0) {
                    Toast.makeText(receiveActivity, "Label cannot be empty", Toast.LENGTH_SHORT).show();
                } else {
                    // Unlike action 0, this calls the wallet library directly on the calling
                    // thread. With no open wallet, address is empty and the failure toast shows.
                    String address = AppState.walletHandle == 0L ? "" : FenvatecWalletLib.INSTANCE.createSubaddress(AppState.walletHandle, newLabel);
                    if (address.length() == 0) {
                        Toast.makeText(receiveActivity, "Subaddress creation failed", Toast.LENGTH_SHORT).show();
                    } else {
                        if (AppState.walletHandle != 0L) {
                            // After a successful creation the wallet is saved through the library
                            // straight away. The handle check repeats the guard above.
                            FenvatecWalletLib.INSTANCE.saveWallet(AppState.walletHandle);
                        }

                        Toast.makeText(receiveActivity, "Subaddress created!", Toast.LENGTH_SHORT).show();
                        ArrayList addressList = receiveActivity.addresses;
                        // The new entry is added at the end of addresses, so its label ends up
                        // last in the spinner.
                        addressList.add(new WalletAddress(address, newLabel));
                        // Labels are rebuilt from the whole list in order, so spinner positions
                        // match the indices of addresses one to one.
                        ArrayList labels = new ArrayList<>(addressList.size());
                        for (WalletAddress item : (ArrayList<WalletAddress>) addressList) {
                            labels.add(item.tag);
                        }

                        // A new adapter replaces the old one instead of updating it, and no
                        // spinner selection is set here.
                        ArrayAdapter adapter = new ArrayAdapter<>(receiveActivity, android.R.layout.simple_spinner_item, labels);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Spinner spinner = receiveActivity.spinnerAddresses;
                        spinner.setAdapter(adapter);
                    }
                }
                // The dialog is dismissed on every path of this branch, including the empty-label
                // and failure toasts.
                dialog.dismiss();
                return;
            }
        }
    }
}
