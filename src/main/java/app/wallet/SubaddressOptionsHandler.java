/*
 * Takes a list position and opens the options dialog for that subaddress on the manage-wallet
 * screen. A negative position, or one at or past items.size(), is ignored, so nothing opens. For a
 * valid position it reads the entry and compares its address with the saved mining address. It
 * then shows four options whose adapter gets variant 1 (the main address uses 0), and
 * SubaddressOptionsListener handles the choice. Every path returns Unit.
 */
package app.wallet;

import android.app.AlertDialog;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import app.wallet.data.WalletAddress;
import app.wallet.data.WalletLocalData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class SubaddressOptionsHandler implements Function1 {
    public final ManageWalletActivity activity;

    public SubaddressOptionsHandler(ManageWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object position) {
        // The argument is cast to Integer and unboxed, so a null or non-Integer argument throws
        // here.
        int dialogIndex = (Integer) position;
        ManageWalletActivity act = this.activity;
        if (dialogIndex >= 0) {
            ArrayList items = act.items;
            if (dialogIndex < items.size()) {
                WalletAddress subaddressItem = (WalletAddress) items.get(dialogIndex);
                WalletLocalData localData = act.localData;
                boolean isMining = Objects.equals(localData.miningAddress, subaddressItem.address);
                AlertDialog.Builder builder = (new AlertDialog.Builder(act)).setTitle("Subaddress Options");
                List options = Arrays.asList(new String[]{"Copy address", "Edit tag", "Set as mining address", "Delete subaddress"});
                builder.setAdapter(new OptionsDialogAdapter(act, options, isMining, 1), new SubaddressOptionsListener(act, subaddressItem, dialogIndex, isMining));
                builder.show();
            }
        }

        return Unit.INSTANCE;
    }
}
