/*
 * Shared base of the wallet screen tests. Each test may open a wallet in app storage and start a
 * NodeStub process; @After releases both, so the next test starts with handle 0. Background work
 * is awaited by idling the main looper in a polling loop.
 */
package app.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubProcess;

/** Shared setup of the wallet screen tests: the open wallet, the node stand-in, waiting on tasks. */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletTestBase {
    protected final Context ctx = RuntimeEnvironment.getApplication();
    protected StubProcess node;

    @After
    public void closeWallet() {
        // Zeroing the handle is what lets tests that open no wallet see none.
        if (AppState.walletHandle != 0L) FenvatecWalletLib.destroyWallet(AppState.walletHandle);
        AppState.walletHandle = 0L;
        if (node != null) node.close();
    }

    protected File file(String name) {
        return new File(ctx.getFilesDir(), name);
    }

    /** Starts the node stand-in; returns its "host:port". */
    protected String startNode() throws Exception {
        node = new StubProcess("NodeStub");
        // Port 0 lets the stub pick a free port, which StubProcess reads from its startup line.
        return "127.0.0.1:" + node.port;
    }

    /** Creates goldigapp_wallet (password "pw") in app storage and opens it as the app's wallet. */
    protected String openWallet(String nodeAddress) {
        AppState.walletHandle = FenvatecWalletLib.createWallet(file("goldigapp_wallet").getPath(), "pw", nodeAddress);
        return FenvatecWalletLib.getPrimaryAddress(AppState.walletHandle);
    }

    /** Runs the main looper until cond holds (background tasks run on Dispatchers.IO). */
    protected static void await(BooleanSupplier cond) throws InterruptedException {
        // Runs up to 400 rounds with a 25 ms sleep each, about 10 s plus idling. Each idle runs
        // the main-thread messages that background tasks posted, and the final assert fails the
        // test if cond never held.
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(cond.getAsBoolean());
    }

    protected static void awaitToast(String text) throws InterruptedException {
        // showedToast matches any toast shown so far in the test, so awaiting a text already shown
        // passes at once.
        await(() -> ShadowToast.showedToast(text));
    }

    /** The class name of the next activity the given one started, or null. */
    protected static String nextStarted(Activity a) {
        // Pops the intent from the shadow's queue, so a second call returns the following one.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
