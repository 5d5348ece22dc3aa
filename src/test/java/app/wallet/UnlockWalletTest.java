/*
 * Checks how the unlock screen routes. With no wallet file it hands over to wallet creation; with
 * one, it checks the password in the background and opens MainActivity. The second test makes a
 * wallet file with password pw and then drops the handle, so the screen must reopen the wallet
 * itself.
 */
package app.wallet;

import static org.junit.Assert.*;

import android.widget.Button;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.ui.MainActivity;
import com.fenvatec.network.goldigapp.ui.wallet.CreateWalletActivity;
import com.fenvatec.network.goldigapp.ui.wallet.UnlockWalletActivity;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UnlockWalletTest extends WalletTestBase {
    @Test
    public void withoutWalletFileGoesToCreate() throws Exception {
        UnlockWalletActivity a = Robolectric.buildActivity(UnlockWalletActivity.class).setup().get();
        awaitToast("Wallet not found. Creating new wallet...");
        assertEquals(CreateWalletActivity.class.getName(), nextStarted(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void passwordChecksThenUnlocks() throws Exception {
        String main = openWallet("");
        // The wallet file survives this call, as the later unlock with pw yields the same primary
        // address. Zeroing the handle stops @After from releasing it twice.
        FenvatecWalletLib.destroyWallet(AppState.walletHandle);
        AppState.walletHandle = 0L;
        UnlockWalletActivity a = Robolectric.buildActivity(UnlockWalletActivity.class).setup().get();
        Button unlock = a.binding.buttonUnlock;
        unlock.performClick();
        awaitToast("Please set a password");

        a.binding.editTextPassword.setText("wrong");
        unlock.performClick();
        assertFalse(unlock.isEnabled());
        awaitToast("Wrong password");
        assertTrue(unlock.isEnabled());
        assertEquals("Unlock", unlock.getText().toString());
        // A wrong password leaves no wallet open.
        assertEquals(0L, AppState.walletHandle);

        a.binding.editTextPassword.setText("pw");
        unlock.performClick();
        // The unlock finishes asynchronously, so wait for finishing before reading the started
        // intent.
        await(a::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(a));
        assertEquals(main, FenvatecWalletLib.getPrimaryAddress(AppState.walletHandle));

        a.binding.buttonBack.performClick();
        assertTrue(a.isFinishing());
    }
}
