package app.wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.binding.RadioFormBinding;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.ui.MainActivity;
import com.fenvatec.network.goldigapp.ui.wallet.CreateWalletActivity;
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

public class CreateWalletTest extends WalletTestBase {
    private CreateWalletActivity open() {
        return Robolectric.buildActivity(CreateWalletActivity.class).setup().get();
    }

    /** A wallet made elsewhere (password "old"), closed again; returns {seed, primary address}. */
    private String[] otherWallet(File path) {
        long h = FenvatecWalletLib.createWallet(path.getPath(), "old", "");
        String[] r = {FenvatecWalletLib.getSeed(h), FenvatecWalletLib.getPrimaryAddress(h)};
        FenvatecWalletLib.destroyWallet(h);
        return r;
    }

    @Test
    public void modesSwitchSections() {
        CreateWalletActivity a = open();
        RadioFormBinding b = a.binding;
        assertEquals(View.VISIBLE, b.layoutCreateNew.getVisibility());
        assertEquals(View.GONE, b.layoutRestoreSeed.getVisibility());
        assertEquals(View.GONE, b.layoutImportKeys.getVisibility());
        b.radioGroupMode.check(b.radioButtonSeed.getId());
        assertEquals(View.GONE, b.layoutCreateNew.getVisibility());
        assertEquals(View.VISIBLE, b.layoutRestoreSeed.getVisibility());
        assertEquals(25, b.layoutSeedWords.getChildCount());
        b.radioGroupMode.check(b.radioButtonKeys.getId());
        assertEquals(View.VISIBLE, b.layoutImportKeys.getVisibility());
        assertEquals(View.GONE, b.layoutRestoreSeed.getVisibility());
        b.radioGroupMode.check(b.radioButtonSeed.getId());
        assertEquals(25, a.editTextHelpList.size());
        b.radioGroupMode.check(b.radioButtonNew.getId());
        assertEquals(View.VISIBLE, b.layoutCreateNew.getVisibility());
        assertEquals(View.GONE, b.layoutRestoreSeed.getVisibility());
        b.buttonBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void newWalletBlankRefusedFailureRestoresButtonThenCreated() throws Exception {
        CreateWalletActivity a = open();
        a.binding.buttonCreate.performClick();
        awaitToast("Please set a password");
        File keys = file("goldigapp_wallet.keys");
        assertTrue(keys.mkdir());
        a.binding.editTextNewPassword.setText(" pw ");
        a.binding.buttonCreate.performClick();
        assertFalse(a.binding.buttonCreate.isEnabled());
        awaitToast("Wallet creation failed");
        assertTrue(a.binding.buttonCreate.isEnabled());
        assertEquals("Create New Wallet", a.binding.buttonCreate.getText().toString());

        assertTrue(keys.delete());
        a.binding.buttonCreate.performClick();
        await(a::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(a));
        assertTrue(keys.isFile());
        long h = FenvatecWalletLib.loadWallet(file("goldigapp_wallet").getPath(), "pw", "");
        assertNotEquals(0L, h);
        FenvatecWalletLib.destroyWallet(h);
    }

    @Test
    public void restoreFromSeedWords() throws Exception {
        String[] other = otherWallet(new File(ctx.getCacheDir(), "w"));
        String[] words = other[0].split(" ");
        assertEquals(25, words.length);
        CreateWalletActivity a = open();
        a.binding.buttonRestore.performClick();
        awaitToast("Please enter 25 valid words");
        a.binding.radioGroupMode.check(a.binding.radioButtonSeed.getId());
        for (int i = 0; i < 24; i++) a.editTextHelpList.get(i).setText(words[i]);
        a.binding.editTextRestorePassword.setText("pw");
        ShadowToast.reset();
        a.binding.buttonRestore.performClick();
        awaitToast("Please enter 25 valid words");
        a.editTextHelpList.get(24).setText("xxx");
        a.binding.buttonRestore.performClick();
        awaitToast("Failed to restore from seed");
        a.editTextHelpList.get(24).setText(" " + words[24] + " ");
        a.binding.editTextRestorePassword.setText(" ");
        a.binding.buttonRestore.performClick();
        awaitToast("Please set a password");
        a.binding.editTextRestorePassword.setText("pw");
        a.binding.buttonRestore.performClick();
        awaitToast("Wallet restored from seed!");
        assertEquals(ManageWalletActivity.class.getName(), nextStarted(a));
        assertEquals(other[1], FenvatecWalletLib.getPrimaryAddress(AppState.walletHandle));
        assertTrue(file("goldigapp_wallet.keys").isFile());
    }

    private void pick(CreateWalletActivity a, String name, byte[] content) {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri uri = Uri.parse("content://docs/" + name);
        shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int i) { return name; }
            @Override public void close() { }
        });
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void importKeysFile() throws Exception {
        File src = new File(ctx.getCacheDir(), "w");
        String[] other = otherWallet(src);
        byte[] keys = Files.readAllBytes(new File(src.getPath() + ".keys").toPath());
        CreateWalletActivity a = open();
        a.binding.radioGroupMode.check(a.binding.radioButtonKeys.getId());
        a.binding.buttonImport.performClick();
        awaitToast("Please select a .keys file first");
        a.binding.buttonPickKeys.performClick();
        pick(a, "notes.txt", keys);
        awaitToast("Selected file is not a .keys, please try again.");
        pick(a, "mine.keys", keys);
        assertEquals("Selected: mine.keys", a.binding.textSelectedFile.getText().toString());

        a.binding.editTextImportPassword.setText("wrong");
        a.binding.buttonImport.performClick();
        awaitToast("Failed to import wallet (load error)");
        assertTrue(a.selectedFile.isFile());
        assertEquals(0L, AppState.walletHandle);

        a.binding.editTextImportPassword.setText("old");
        a.binding.buttonImport.performClick();
        awaitToast("Wallet imported successfully!");
        assertEquals(ManageWalletActivity.class.getName(), nextStarted(a));
        assertFalse(file("mine.keys").exists());
        assertEquals(other[1], FenvatecWalletLib.getPrimaryAddress(AppState.walletHandle));
    }
}
