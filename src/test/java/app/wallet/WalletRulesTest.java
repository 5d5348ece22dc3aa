package app.wallet;

import static org.junit.Assert.*;

import app.wallet.data.WalletLocalData;
import app.wallet.data.WalletLocalStore;

import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;

import java.nio.file.Files;

import org.junit.Test;

/** The rules the wallet jobs rest on: the native wallet stand-in and the local settings store. */
public class WalletRulesTest extends WalletTestBase {
    @Test
    public void walletFilesPasswordSeedAndBalance() throws Exception {
        String path = file("goldigapp_wallet").getPath();
        String main = openWallet(startNode());
        String seed = FenvatecWalletLib.getSeed(com.bumptech.glide.d_2.a);
        assertEquals(0L, FenvatecWalletLib.loadWallet(path, "wrong", ""));
        assertEquals(0L, FenvatecWalletLib.loadWallet(file("missing").getPath(), "pw", ""));

        long restored = FenvatecWalletLib.restoreWalletFromSeed(file("copy").getPath(), "other", seed, "");
        assertEquals(main, FenvatecWalletLib.getPrimaryAddress(restored));
        FenvatecWalletLib.destroyWallet(restored);

        long h = com.bumptech.glide.d_2.a;
        node.request("CREDIT " + main + " 100");
        assertTrue(FenvatecWalletLib.refreshWallet(h));
        assertFalse(FenvatecWalletLib.sendTransaction(h, "Gdest", 101));
        assertEquals("0", node.request("TRANSFERS"));
        assertEquals(100L, FenvatecWalletLib.getBalance(h));
    }

    @Test
    public void localStoreRoundTrip() throws Exception {
        WalletLocalData fresh = WalletLocalStore.load(ctx, "Gmain");
        assertEquals("Gmain", fresh.miningAddress);
        assertTrue(fresh.hiddenAddresses.isEmpty() && fresh.subaddressLabels.isEmpty());
        assertTrue(file("wallet_local_settings.json").isFile());

        fresh.miningAddress = "Gsub";
        fresh.hiddenAddresses.add("Ghidden");
        fresh.subaddressLabels.put("Gsub", "Savings");
        WalletLocalStore.save(ctx, fresh);
        assertEquals(fresh, WalletLocalStore.load(ctx, "Gother"));

        Files.writeString(file("wallet_local_settings.json").toPath(), "{not json");
        assertEquals("Gother", WalletLocalStore.load(ctx, "Gother").miningAddress);
    }
}
