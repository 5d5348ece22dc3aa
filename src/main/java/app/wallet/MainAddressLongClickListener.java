/*
 * Opens an options menu when the main wallet address is long-pressed. An address that is empty or
 * starts with "(" is treated as unavailable, and only a toast shows. Otherwise a dialog offers
 * four options and records whether this address already equals the saved mining address. That flag
 * goes to both the adapter and MainAddressOptionsListener, which maps each row position to its
 * action.
 */
package app.wallet;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import app.wallet.data.WalletLocalData;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class MainAddressLongClickListener implements View.OnLongClickListener {
    public final ManageWalletActivity activity;
    public final String address;

    public MainAddressLongClickListener(ManageWalletActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public final boolean onLongClick(View v) {
        ManageWalletActivity act = this.activity;
        String mainAddr = this.address;
        if (mainAddr.length() != 0 && !mainAddr.startsWith("(")) {
            WalletLocalData localData = act.localData;
            boolean isMining = Objects.equals(localData.miningAddress, mainAddr);
            AlertDialog.Builder builder = (new AlertDialog.Builder(act)).setTitle("Main Address Options");
            List options = Arrays.asList(new String[]{"Copy address", "Show seed", "Set as mining address", "Delete wallet"});
            builder.setAdapter(new OptionsDialogAdapter(act, options, isMining, 0), new MainAddressOptionsListener(act, mainAddr, isMining));
            builder.show();
        } else {
            Toast.makeText(act, "Main address not available", Toast.LENGTH_SHORT).show();
        }

        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click.
        return true;
    }
}
