/*
 * Routes the manage-wallet screen's buttons by the action code given at construction. Code 0 asks
 * for a tag and creates a subaddress through TagEntryListener. Codes 1 and 2 open the send and
 * receive screens, and 3 finishes the activity. Any other code refreshes wallet data from the
 * selected node.
 */
package app.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import com.fenvatec.network.goldigapp.ui.wallet.ReceiveGDGActivity;
import com.fenvatec.network.goldigapp.ui.wallet.SendGDGActivity;

import kotlin.text.StringsKt;

public final class ManageWalletButtonListener implements View.OnClickListener {
    public final int action;
    public final ManageWalletActivity activity;

    public ManageWalletButtonListener(ManageWalletActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ManageWalletActivity act = this.activity;
        switch (this.action) {
            case 0: {
                EditText text = new EditText(act);
                text.setHint("Enter subaddress tag");
                new AlertDialog.Builder(act).setTitle("New Subaddress")
                        .setMessage("Please enter a label/tag for your new subaddress:").setView(text)
                        .setPositiveButton("OK", new TagEntryListener(text, act, 0)).setNegativeButton("Cancel", null).show();
                break;
            }
            case 1: {
                act.startActivity(new Intent(act, SendGDGActivity.class));
                break;
            }
            case 2: {
                act.startActivity(new Intent(act, ReceiveGDGActivity.class));
                break;
            }
            case 3: {
                act.finish();
                break;
            }
            default: {
                // The selected node is checked with isBlank, so an empty or whitespace-only entry
                // gets a toast and no fetch is started.
                String daemon = act.getSelectedNode();
                if (StringsKt.isBlank(daemon)) {
                    Toast.makeText(act, "Please select or enter a valid daemon", Toast.LENGTH_SHORT).show();
                } else {
                    act.fetchWalletData(daemon);
                }
            }
        }

    }
}
