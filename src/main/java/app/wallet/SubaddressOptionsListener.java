/*
 * Carries out the row chosen in a subaddress options dialog: 0 copies the address, 1 opens a tag
 * edit dialog, 2 sets the mining address unless it already is one, and 3 asks for confirmation
 * before hiding the subaddress. Edit and delete re-read the entry from the activity's items list
 * at the stored index. They do nothing if that index is now out of range, so a list that shrank
 * after the menu opened cannot cause an out-of-range read.
 */
package app.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import app.wallet.data.WalletAddress;

public final class SubaddressOptionsListener implements DialogInterface.OnClickListener {
    public final ManageWalletActivity activity;
    public final WalletAddress subaddress;
    public final int index;
    public final boolean isMining;

    public SubaddressOptionsListener(ManageWalletActivity activity, WalletAddress subaddress, int index, boolean isMining) {
        this.activity = activity;
        this.subaddress = subaddress;
        this.index = index;
        this.isMining = isMining;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Copy and set-mining use the entry captured when the menu opened, not a fresh read from
        // items.
        String address = subaddress.address;
        switch (which) {
            case 0:
                activity.copyAddressToClipboard(address);
                return;
            case 1:
                if (index >= 0 && index < activity.items.size()) {
                    final WalletAddress item = (WalletAddress) activity.items.get(index);
                    EditText editText = new EditText(activity);
                    // The field starts filled with the current tag. EditSubaddressTagListener
                    // trims the new value and applies it.
                    editText.setText(item.tag);
                    new AlertDialog.Builder(activity).setTitle("Edit Subaddress Tag").setMessage("Current tag: " + item.tag + "\nAddress: " + item.address).setView(editText).setPositiveButton("OK", new EditSubaddressTagListener(editText, activity, item, index)).setNegativeButton("Cancel", null).show();
                    return;
                }
                return;
            case 2:
                if (!isMining) {
                    activity.setMiningAddress(address);
                    return;
                } else {
                    Toast.makeText(activity, "Already the mining address", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                if (index >= 0 && index < activity.items.size()) {
                    final WalletAddress item2 = (WalletAddress) activity.items.get(index);
                    // The confirmation message says hide. The Delete button passes the same entry
                    // and index to DeleteSubaddressListener, which starts the removal task.
                    new AlertDialog.Builder(activity).setTitle("Delete Subaddress").setMessage("Are you sure you want to hide this subaddress?\n" + item2.address).setPositiveButton("Delete", new DeleteSubaddressListener(activity, item2, index)).setNegativeButton("Cancel", null).show();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
