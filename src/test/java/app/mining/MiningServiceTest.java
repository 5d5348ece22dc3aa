package app.mining;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.view.View;

import app.binding.ScrollFormBinding;
import app.ui.MainTestBase;
import app.wallet.data.WalletLocalData;
import app.wallet.data.WalletLocalStore;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.RandomXBridge;
import com.fenvatec.network.goldigapp.services.MiningService;
import com.fenvatec.network.goldigapp.ui.MainActivity;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import testsupport.StubProcess;

@RunWith(RobolectricTestRunner.class)
public class MiningServiceTest extends MainTestBase {

    @Test
    public void minedShareChecksOutAndStopResetsTheTab() throws Exception {
        try (StubProcess pool = new StubProcess("PoolStub")) {
            MainActivity a = main();
            ScrollFormBinding b = a.miningFragment.binding;
            b.imageViewMining.performClick();
            Intent intent = shadowOf(a.getApplication()).getNextStartedService();
            intent.putExtra("extra_pool_url", "pool.miner.example:" + pool.port);
            ServiceController<MiningService> sc = Robolectric.buildService(MiningService.class, intent).create().startCommand(0, 1);
            assertEquals(8888, shadowOf(sc.get()).getLastForegroundNotificationId());
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            assertTrue(lock.isHeld());
            String submit = pool.await(l -> l.startsWith("SUBMIT "), 60000);
            assertNotNull(pool.lines.toString(), submit);
            assertTrue(submit, submit.contains("login=" + FenvatecWalletLib.getPrimaryAddress(AppState.walletHandle) + " "));

            sc.destroy();
            idle();
            assertFalse(lock.isHeld());
            assertFalse(a.isMining);
            assertEquals(View.VISIBLE, b.spinnerThreads.getVisibility());
            assertEquals(View.GONE, b.layoutMining.getVisibility());
            assertNotNull(pool.await(l -> l.startsWith("CLOSED"), 5000));

            Map<String, String> f = new HashMap<>();
            for (String kv : submit.split(" ")) if (kv.contains("=")) f.put(kv.split("=")[0], kv.split("=", 2)[1]);
            byte[] blob = unhex(f.get("blob"));
            System.arraycopy(unhex(f.get("nonce")), 0, blob, 39, 4);
            assertTrue(RandomXBridge.initRandomX(unhex(f.get("seed")), false));
            long vm = RandomXBridge.createVM();
            byte[] hash = RandomXBridge.hash(vm, blob);
            RandomXBridge.destroyVM(vm);
            RandomXBridge.destroyRandomX();
            assertArrayEquals(unhex(f.get("result")), hash);
            long target = le(unhex(f.get("target")));
            BigInteger difficulty = BigInteger.valueOf(0xFFFFFFFFL / target);
            assertTrue(new BigInteger(Long.toUnsignedString(le(hash))).multiply(difficulty).bitLength() <= 64);
        }
    }

    @Test
    public void loginUsesMiningAddressElseMainAndThreadsZeroIsCoresLessOne() throws Exception {
        try (StubProcess pool = new StubProcess("PoolStub")) {
            String main = FenvatecWalletLib.getPrimaryAddress(AppState.walletHandle);
            WalletLocalData data = WalletLocalStore.load(ctx, main);
            data.miningAddress = "";
            WalletLocalStore.save(ctx, data);
            ServiceController<MiningService> sc = start(pool, 0);
            assertNotNull(pool.lines.toString(), pool.await(l -> l.startsWith("LOGIN login=" + main + " pass=x "), 15000));
            int threads = Math.max(1, Runtime.getRuntime().availableProcessors() - 1);
            assertTrue(ShadowLog.getLogsForTag("AppLog").stream().anyMatch(l -> l.msg.endsWith(", threads=" + threads)));
            sc.destroy();

            String sub = FenvatecWalletLib.createSubaddress(AppState.walletHandle, "rig");
            data.miningAddress = sub;
            WalletLocalStore.save(ctx, data);
            sc = start(pool, 1);
            assertNotNull(pool.lines.toString(), pool.await(l -> l.startsWith("LOGIN login=" + sub + " pass=x "), 15000));
            sc.destroy();
        }
    }

    @Test
    public void repeatedStartStopsTheOldMinerAndKeepsOneWakeLock() throws Exception {
        try (StubProcess pool = new StubProcess("PoolStub")) {
            ServiceController<MiningService> sc = start(pool, 1);
            assertTrue(until(() -> count(pool, "LOGIN ") == 1, 15000));
            PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
            sc.startCommand(0, 2);
            assertTrue(until(() -> count(pool, "LOGIN ") == 2 && count(pool, "CLOSED ") == 1, 15000));
            sc.destroy();
            assertFalse(lock.isHeld());
            assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
            assertTrue(pool.lines.toString(), until(() -> count(pool, "CLOSED ") == 2, 5000));
        }
    }

    private static long count(StubProcess pool, String prefix) {
        return pool.lines.stream().filter(l -> l.startsWith(prefix)).count();
    }

    @Test
    public void withoutWalletTheServiceStopsItself() {
        FenvatecWalletLib.destroyWallet(AppState.walletHandle);
        AppState.walletHandle = 0;
        MiningService s = Robolectric.buildService(MiningService.class, new Intent()).create().startCommand(0, 1).get();
        assertTrue(shadowOf(s).isStoppedBySelf());
        assertNull(shadowOf(s).getLastForegroundNotification());
    }

    private ServiceController<MiningService> start(StubProcess pool, int threads) {
        Intent i = new Intent(ctx, MiningService.class).putExtra("extra_pool_url", "pool.miner.example:" + pool.port)
                .putExtra("extra_password", "x").putExtra("extra_threads", threads);
        return Robolectric.buildService(MiningService.class, i).create().startCommand(0, 1);
    }

    private static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** Up to 8 little-endian bytes as a number; of a 32-byte hash, its top 8 bytes. */
    private static long le(byte[] b) {
        long v = 0;
        for (int i = b.length - 1; i >= Math.max(0, b.length - 8); i--) v = (v << 8) | (b[i] & 0xff);
        return v;
    }
}
