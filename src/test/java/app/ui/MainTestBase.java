package app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;

import org.robolectric.RuntimeEnvironment;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.ui.MainActivity;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** An open wallet (as unlock leaves it) and MainActivity over it; the battery dialog suppressed. */
public abstract class MainTestBase {
    protected Context ctx;
    protected ActivityController<MainActivity> controller;

    @Before
    public void openWallet() {
        ctx = RuntimeEnvironment.getApplication();
        AppState.walletHandle = FenvatecWalletLib.createWallet(ctx.getFilesDir() + "/goldigapp_wallet", "pw", "seed1.node.example:48081");
        shadowOf(ctx.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(ctx.getPackageName(), true);
    }

    @After
    public void closeWallet() {
        if (controller != null) controller.pause().stop().destroy();
        if (AppState.walletHandle != 0) FenvatecWalletLib.destroyWallet(AppState.walletHandle);
        AppState.walletHandle = 0;
        if (AppState.logProcess != null) AppState.logProcess.destroy();
        AppState.logProcess = null;
        AppState.context = null;
    }

    protected MainActivity main() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds, for up to ms. */
    protected static boolean until(BooleanSupplier cond, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; ; Thread.sleep(50)) {
            idle();
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
        }
    }

    protected static String panel(MainActivity a) {
        return a.miningFragment.binding.textLog.getText().toString();
    }
}
