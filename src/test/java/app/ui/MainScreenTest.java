package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.ScrollFormBinding;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.R;
import com.fenvatec.network.goldigapp.services.MiningService;
import com.fenvatec.network.goldigapp.ui.MainActivity;
import com.fenvatec.network.goldigapp.ui.wallet.UnlockWalletActivity;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends MainTestBase {

    @Test
    public void withoutWalletSessionMainSendsToUnlock() {
        FenvatecWalletLib.destroyWallet(AppState.walletHandle);
        AppState.walletHandle = 0;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(a.isFinishing());
        assertEquals(UnlockWalletActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchAndSelectionSurvivesRecreate() {
        MainActivity a = main();
        assertFalse(a.walletFragment.isHidden());
        assertTrue(a.miningFragment.isHidden());
        a.binding.navigation.setSelectedItemId(R.id.navigation_mining);
        idle();
        assertTrue(a.walletFragment.isHidden());
        assertFalse(a.miningFragment.isHidden());
        a = controller.recreate().get();
        assertEquals(R.id.navigation_mining, a.binding.navigation.getSelectedItemId());
        assertTrue(a.walletFragment.isHidden());
        a.binding.navigation.setSelectedItemId(R.id.navigation_settings);
        idle();
        assertTrue(a.miningFragment.isHidden());
        assertFalse(a.settingsFragment.isHidden());
    }

    @Test
    public void startSendsChosenThreadsToTheService() {
        MainActivity a = main();
        a.binding.navigation.setSelectedItemId(R.id.navigation_mining);
        idle();
        ScrollFormBinding b = a.miningFragment.binding;
        int last = b.spinnerThreads.getCount() - 1;
        b.spinnerThreads.setSelection(last);
        idle();
        int threads = (Integer) b.spinnerThreads.getItemAtPosition(last);
        assertEquals(threads, a.threadCount);
        b.imageViewMining.performClick();
        Intent started = shadowOf(a.getApplication()).getNextStartedService();
        assertEquals(MiningService.class.getName(), started.getComponent().getClassName());
        assertEquals(threads, started.getIntExtra("extra_threads", -1));
        assertEquals("pool.miner.example:7272", started.getStringExtra("extra_pool_url"));
        assertEquals("x", started.getStringExtra("extra_password"));
        assertEquals("Mining started with " + threads + " threads", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isMining);
        assertEquals("Mining running", ((TextView) b.getRoot().findViewById(R.id.textMiningState)).getText().toString());
        assertEquals("Stop mining", b.imageViewMining.getContentDescription());
        assertEquals(View.VISIBLE, b.layoutMining.getVisibility());
        assertEquals(View.GONE, b.spinnerThreads.getVisibility());
        assertEquals(View.GONE, b.textThreads.getVisibility());
    }

    @Test
    public void stopAndStoppedBroadcastResetTheTab() {
        MainActivity a = main();
        ScrollFormBinding b = a.miningFragment.binding;
        b.imageViewMining.performClick();
        b.imageViewMining.performClick();
        Intent stopped = shadowOf(a.getApplication()).getNextStoppedService();
        assertEquals(MiningService.class.getName(), stopped.getComponent().getClassName());
        assertEquals("Mining stopped", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isMining);
        assertEquals("Mining stopped", ((TextView) b.getRoot().findViewById(R.id.textMiningState)).getText().toString());
        assertEquals("Start mining", b.imageViewMining.getContentDescription());
        assertEquals(View.GONE, b.layoutMining.getVisibility());

        b.imageViewMining.performClick();
        assertTrue(a.isMining);
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("com.fenvatec.network.goldigapp.ACTION_MINING_SERVICE_STOPPED"));
        idle();
        assertFalse(a.isMining);
        assertEquals("Start mining", b.imageViewMining.getContentDescription());
        assertEquals(View.GONE, b.layoutMining.getVisibility());
        assertEquals(View.VISIBLE, b.spinnerThreads.getVisibility());
        assertEquals(View.VISIBLE, b.textThreads.getVisibility());
    }

    @Test
    public void logLinesShowWithoutColourCodes() {
        MainActivity a = main();
        AppState.log("\u001B[1;32mshare accepted\u001B[0m by pool");
        idle();
        assertTrue(panel(a), panel(a).endsWith("\nshare accepted by pool"));
    }

    @Test
    public void textSizeAppliesAfterRecreate() {
        MainActivity a = main();
        a.binding.navigation.setSelectedItemId(R.id.navigation_settings);
        idle();
        ((RadioGroup) a.findViewById(R.id.text_scale_group)).check(R.id.text_scale_small);
        idle();
        assertEquals(0.85f, ctx.getSharedPreferences("user_settings", Context.MODE_PRIVATE).getFloat("textScaleFactor", 0), 0);
        MainActivity b = controller.get();
        assertNotSame(a, b);
        assertEquals(0.85f, b.getResources().getConfiguration().fontScale, 0.001);
        float px = 20 * 0.85f * b.getResources().getDisplayMetrics().density;
        assertEquals(px, ((TextView) b.findViewById(R.id.textMiningState)).getTextSize(), 0.5);
        controller.pause().stop().destroy();
        MainActivity c = main(); // launched again in the same process
        assertEquals(px, ((TextView) c.findViewById(R.id.textMiningState)).getTextSize(), 0.5);
    }

    @Test
    public void batteryDialogAsksOnceAndOkRequestsExemption() {
        shadowOf(ctx.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(ctx.getPackageName(), false);
        MainActivity a = main();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        var request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", request.intent.getAction());
        assertEquals("package:" + a.getPackageName(), request.intent.getDataString());
        assertEquals(1002, request.requestCode);
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void communityLinksOpenTheirPages() {
        MainActivity a = main();
        ScrollFormBinding b = a.miningFragment.binding;
        View[] buttons = {b.imageButtonDiscord, b.imageButtonTelegram, b.imageButtonX};
        String[] hosts = {"discord.gg", "t.me", "x.com"};
        for (int i = 0; i < 3; i++) {
            buttons[i].performClick();
            Intent link = shadowOf((Activity) a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(hosts[i], link.getData().getHost());
        }
    }
}
