/*
 * Handles a dialog button press, with the constructor's index choosing both the action and the
 * kind of target it acts on. Index 0 asks the system to exempt this app's package from battery
 * optimizations and expects a result back. Index 1 deletes the local wallet: it destroys the
 * native wallet handle, removes the wallet files and settings, returns to MainActivity and
 * dismisses the dialog. Any other index just finishes the target Activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.ui.MainActivity;
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;

import android.app.Activity;

import java.io.File;

/**
 * Index 0 expects a MainActivity, 1 expects a ManageWalletActivity, and any other index an
 * Activity.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final Object target;

    public DialogClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.index) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                // The data URI is package: followed by the app's package name, e.g.
                // package:com.example.app; the result returns to the activity under
                // batteryOptimizationRequestCode.
                intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                mainActivity.startActivityForResult(intent, mainActivity.batteryOptimizationRequestCode);
                break;
            }
            case 1: {
                ManageWalletActivity manageWalletActivity = (ManageWalletActivity) this.target;
                // The value in AppState.walletHandle goes to destroyWallet before being zeroed, and the
                // zero makes the save task in SuspendCleanupTask skip saveWallet.
                FenvatecWalletLib.INSTANCE.destroyWallet(AppState.walletHandle);
                AppState.walletHandle = 0L;
                // The wallet file and its .keys file come from getFileStreamPath and are deleted
                // only if present, while the settings JSON sits directly under getFilesDir; none
                // of the delete results are checked.
                File walletFile = manageWalletActivity.getFileStreamPath("goldigapp_wallet");
                File keysFile = manageWalletActivity.getFileStreamPath("goldigapp_wallet.keys");
                if (walletFile.exists()) {
                    walletFile.delete();
                }
                if (keysFile.exists()) {
                    keysFile.delete();
                }
                new File(manageWalletActivity.getFilesDir(), "wallet_local_settings.json").delete();
                Toast.makeText(manageWalletActivity, "Wallet deleted locally", Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(manageWalletActivity, MainActivity.class);
                // CLEAR_TOP closes any activities above an existing MainActivity in the task, and
                // finish then removes the wallet screen itself.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                manageWalletActivity.startActivity(intent2);
                manageWalletActivity.finish();
                dialogInterface.dismiss();
                break;
            }
            default:
                ((Activity) this.target).finish();
                break;
        }
    }
}
