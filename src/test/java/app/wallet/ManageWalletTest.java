package app.wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextPairBinding;
import app.wallet.data.WalletAddress;
import app.wallet.data.WalletLocalData;
import app.wallet.data.WalletLocalStore;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.ui.MainActivity;
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import com.fenvatec.network.goldigapp.ui.wallet.ReceiveGDGActivity;
import com.fenvatec.network.goldigapp.ui.wallet.SendGDGActivity;
import com.fenvatec.network.goldigapp.ui.wallet.UnlockWalletActivity;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;

import java.nio.file.Files;

import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class ManageWalletTest extends WalletTestBase {
    private ActivityController<ManageWalletActivity> controller;
    private String main;
    private final String[] subs = new String[3];

    /** Opens a wallet with three subaddresses (the second hidden, the first labelled) and the screen. */
    private ManageWalletActivity open(String nodeAddress) throws Exception {
        main = openWallet(nodeAddress);
        for (int i = 0; i < 3; i++) subs[i] = FenvatecWalletLib.createSubaddress(AppState.walletHandle, "");
        FenvatecWalletLib.saveWallet(AppState.walletHandle);
        WalletLocalData data = WalletLocalStore.load(ctx, main);
        data.hiddenAddresses.add(subs[1]);
        data.subaddressLabels.put(subs[0], "Savings");
        WalletLocalStore.save(ctx, data);
        controller = Robolectric.buildActivity(ManageWalletActivity.class).setup();
        ManageWalletActivity a = controller.get();
        awaitToast("Failed to connect to seed1.node.example:48081");
        await(() -> a.items.size() == 2 && a.binding.textBalance.getText().toString().startsWith("Balance"));
        return a;
    }

    @After
    public void stopRefreshLoop() {
        if (controller != null && controller.get().getSyncJob() != null) controller.get().getSyncJob().cancel(null);
    }

    private static TextPairBinding row(ManageWalletActivity a, int pos) {
        RecyclerView rv = a.binding.recyclerViewSubaddresses;
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 1600);
        return ((AddressViewHolder) rv.findViewHolderForAdapterPosition(pos)).binding;
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String clip(ManageWalletActivity a) {
        return a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Picks an option row of the latest dialog, then confirms the dialog that opens with text. */
    private static void choose(int option, String text) {
        shadowOf(dialog()).clickOnItem(option);
        if (text == null) return;
        AlertDialog d = dialog();
        if (text.length() > 0) ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsAddressesAndBalanceAndSyncsWithNode() throws Exception {
        ManageWalletActivity none = Robolectric.buildActivity(ManageWalletActivity.class).setup().get();
        awaitToast("Wallet not loaded. Please unlock first.");
        assertEquals(UnlockWalletActivity.class.getName(), nextStarted(none));

        String nodeAddress = startNode();
        ManageWalletActivity a = open(nodeAddress);
        assertEquals(main, a.binding.textMainAddress.getText().toString());
        assertEquals("Balance : 0.00000000 GDG", a.binding.textBalance.getText().toString());
        assertEquals(subs[0], row(a, 0).textAddress.getText().toString());
        assertEquals("Savings", row(a, 0).textTag.getText().toString());
        assertEquals(subs[2], row(a, 1).textAddress.getText().toString());
        assertEquals("(no tag)", row(a, 1).textTag.getText().toString());

        assertEquals(View.GONE, a.binding.editTextCustomNode.getVisibility());
        a.binding.spinnerNodes.setSelection(4);
        await(() -> a.binding.editTextCustomNode.getVisibility() == View.VISIBLE);
        a.binding.buttonSync.performClick();
        awaitToast("Please select or enter a valid daemon");
        a.binding.editTextCustomNode.setText("127.0.0.1:1");
        a.binding.buttonSync.performClick();
        awaitToast("Failed to connect to 127.0.0.1:1");

        node.request("CREDIT " + main + " 150000000");
        node.request("CREDIT " + subs[0] + " 50000000");
        node.request("CREDIT " + subs[1] + " 100000000");
        a.binding.editTextCustomNode.setText(" " + nodeAddress + " ");
        a.binding.buttonSync.performClick();
        awaitToast("Sync completed with " + nodeAddress);
        assertEquals("Balance : 3.00000000 GDG", a.binding.textBalance.getText().toString());
        assertTrue(a.binding.textSyncStatus.getText().toString().matches("Sync: (\\d+) / \\1 blocks \\(100%\\)"));
        assertEquals(100, a.binding.progressBarSync.getProgress());
    }

    @Test
    public void lifecycleButtonsAndNewSubaddress() throws Exception {
        ManageWalletActivity a = open("");
        Job loop = a.getSyncJob();
        assertTrue(loop.isActive());
        String extra = FenvatecWalletLib.createSubaddress(AppState.walletHandle, "");
        controller.pause().stop();
        assertTrue(loop.isCancelled());
        assertNull(a.getSyncJob());
        await(() -> {
            try {
                return Files.readString(file("goldigapp_wallet").toPath()).contains(extra);
            } catch (Exception e) {
                return false;
            }
        });
        controller.start().resume();
        assertTrue(a.getSyncJob().isActive());

        a.binding.buttonNewSubaddress.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("Tag cannot be empty");
        ((EditText) shadowOf(dialog()).getView()).setText(" Shop ");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> a.items.size() == 3);
        WalletAddress added = a.items.get(2);
        assertEquals("Shop", added.tag);
        assertEquals("Subaddress created", shadowOf(dialog()).getTitle().toString());
        assertEquals("Shop", WalletLocalStore.load(ctx, main).subaddressLabels.get(added.address));

        a.binding.buttonSend.performClick();
        assertEquals(SendGDGActivity.class.getName(), nextStarted(a));
        a.binding.buttonReceive.performClick();
        assertEquals(ReceiveGDGActivity.class.getName(), nextStarted(a));
        a.binding.buttonClose.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void mainAddressOptions() throws Exception {
        ManageWalletActivity a = open("");
        a.binding.textMainAddress.performLongClick();
        TextView mining = (TextView) dialog().getListView().getAdapter().getView(2, null, dialog().getListView());
        assertEquals("Set as mining address (current)", mining.getText().toString());
        choose(0, null);
        assertEquals(main, clip(a));
        a.binding.textMainAddress.performLongClick();
        choose(1, null);
        assertEquals(FenvatecWalletLib.getSeed(AppState.walletHandle), shadowOf(dialog()).getMessage().toString());
        a.binding.textMainAddress.performLongClick();
        choose(2, null);
        awaitToast("Already the mining address");

        a.localData.miningAddress = subs[0];
        a.binding.textMainAddress.performLongClick();
        choose(2, null);
        awaitToast("Mining address set to:\n" + main);
        assertEquals(main, WalletLocalStore.load(ctx, main).miningAddress);

        a.binding.textMainAddress.performLongClick();
        choose(3, "");
        awaitToast("Wallet deleted locally");
        assertFalse(file("goldigapp_wallet").exists());
        assertFalse(file("goldigapp_wallet.keys").exists());
        assertFalse(file("wallet_local_settings.json").exists());
        assertEquals(0L, AppState.walletHandle);
        assertEquals(MainActivity.class.getName(), nextStarted(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void subaddressOptions() throws Exception {
        ManageWalletActivity a = open("");
        row(a, 1).textAddress.performClick();
        assertEquals(subs[2], clip(a));

        row(a, 0).getRoot().performLongClick();
        choose(1, " ");
        awaitToast("Tag cannot be empty");
        row(a, 0).textAddress.performLongClick();
        choose(1, "Rent");
        awaitToast("Tag updated");
        assertEquals("Rent", row(a, 0).textTag.getText().toString());
        assertEquals("Rent", WalletLocalStore.load(ctx, main).subaddressLabels.get(subs[0]));

        row(a, 0).getRoot().performLongClick();
        choose(2, null);
        awaitToast("Mining address set to:\n" + subs[0]);
        row(a, 0).getRoot().performLongClick();
        choose(0, null);
        assertEquals(subs[0], clip(a));
        row(a, 0).getRoot().performLongClick();
        choose(2, null);
        awaitToast("Already the mining address");

        row(a, 1).getRoot().performLongClick();
        choose(3, "");
        awaitToast("Subaddress hidden");
        assertEquals(1, a.items.size());
        WalletLocalData saved = WalletLocalStore.load(ctx, main);
        assertTrue(saved.hiddenAddresses.contains(subs[2]));
        assertEquals(subs[0], saved.miningAddress);
    }
}
