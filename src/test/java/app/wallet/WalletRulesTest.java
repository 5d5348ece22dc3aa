/*
 * Checks that WalletLocalStore applies its default only when nothing valid is stored, and that
 * saved data round-trips.
 */
package app.wallet;

import static org.junit.Assert.*;

import app.wallet.data.WalletLocalData;
import app.wallet.data.WalletLocalStore;

import java.nio.file.Files;

import org.junit.Test;

/** The rules the wallet jobs rest on: the local settings store. */
public class WalletRulesTest extends WalletTestBase {
    @Test
    public void localStoreRoundTrip() throws Exception {
        // With no file, load returns the passed address as mining address with empty sets, and it
        // writes the file.
        WalletLocalData fresh = WalletLocalStore.load(ctx, "Gmain");
        assertEquals("Gmain", fresh.miningAddress);
        assertTrue(fresh.hiddenAddresses.isEmpty() && fresh.subaddressLabels.isEmpty());
        assertTrue(file("wallet_local_settings.json").isFile());

        fresh.miningAddress = "Gsub";
        fresh.hiddenAddresses.add("Ghidden");
        fresh.subaddressLabels.put("Gsub", "Savings");
        WalletLocalStore.save(ctx, fresh);
        // The stored values win over the new default Gother; the comparison relies on
        // WalletLocalData's equals.
        assertEquals(fresh, WalletLocalStore.load(ctx, "Gother"));

        Files.writeString(file("wallet_local_settings.json").toPath(), "{not json");
        // Unparsable JSON falls back to the defaults.
        assertEquals("Gother", WalletLocalStore.load(ctx, "Gother").miningAddress);
    }
}
