/*
 * Carries out the row chosen in the main address options dialog. Row positions match the option
 * list built by MainAddressLongClickListener: 0 copies the address, 1 shows the seed, 2 sets the
 * mining address, and 3 asks for confirmation before deleting the wallet. Any other position does
 * nothing.
 */
package app.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;
import app.ui.DialogClickListener;

public final class MainAddressOptionsListener implements DialogInterface.OnClickListener {
    public final ManageWalletActivity activity;
    public final String address;
    public final boolean isMining;

    public MainAddressOptionsListener(ManageWalletActivity activity, String address, boolean isMining) {
        this.activity = activity;
        this.address = address;
        this.isMining = isMining;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.activity.copyAddressToClipboard(this.address);
                return;
            case 1:
                // With no open wallet (handle 0) the seed is "" and the library is not called. An
                // empty seed returned by the library shows the same failure toast.
                String seed = AppState.walletHandle == 0L ? "" : FenvatecWalletLib.INSTANCE.getSeed(AppState.walletHandle);
                if (seed.length() == 0) {
                    Toast.makeText(this.activity, "Cannot retrieve seed", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    new AlertDialog.Builder(this.activity).setTitle("Your Seed").setMessage(seed).setPositiveButton("OK", null).show();
                    return;
                }
            case 2:
                // isMining was computed when the menu opened, so it reflects the mining address at
                // that moment.
                if (!this.isMining) {
                    this.activity.setMiningAddress(this.address);
                    return;
                } else {
                    Toast.makeText(this.activity, "Already the mining address", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                // Deletion needs a second confirmation. The Delete button hands off to
                // DialogClickListener with code 1 and the activity, and Cancel just closes the
                // dialog.
                new AlertDialog.Builder(this.activity).setTitle("Delete Wallet").setMessage("Are you sure you want to delete the local wallet files?\nThis is irreversible.").setPositiveButton("Delete", new DialogClickListener(1, this.activity)).setNegativeButton("Cancel", null).show();
                return;
            default:
                return;
        }
    }
}
