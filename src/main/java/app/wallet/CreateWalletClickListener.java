/*
 * Runs the wallet setup screen's buttons, and the action code fixed at construction picks one
 * flow: create a new wallet, restore from a 25-word seed, open the file picker, import a picked
 * keys file, or close the screen for any other code. Create gives the work to a background
 * coroutine and only disables the button. Restore and import call the wallet library directly and
 * store the returned handle in the shared AppState.walletHandle, where zero means failure. On
 * success both open the manage-wallet screen and finish this one.
 */
package app.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.ui.wallet.CreateWalletActivity;
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;

import java.io.File;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CreateWalletClickListener implements View.OnClickListener {
    /**
     * Action codes: 0 creates a new wallet, 1 restores from seed, 2 opens the file picker, 3
     * imports the keys file, and any other value finishes the activity.
     */
    public final int action;
    public final CreateWalletActivity activity;

    public CreateWalletClickListener(CreateWalletActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateWalletActivity createWalletActivity = this.activity;
        switch (this.action) {
            case 0: {
                // The password is trimmed before the blank check, so " abc " is used as "abc" and
                // a password of only spaces is refused.
                String password = StringsKt.trim(createWalletActivity.binding.editTextNewPassword.getText().toString()).toString();
                if (StringsKt.isBlank(password)) {
                    Toast.makeText(createWalletActivity, "Please set a password", Toast.LENGTH_SHORT).show();
                } else {
                    // The button is relabelled and disabled before launching, so a second tap
                    // cannot start a second creation. CreateWalletContinuation restores the label
                    // and re-enables the button when creation fails.
                    createWalletActivity.binding.buttonCreate.setText("Creating a new wallet, please wait ...");
                    createWalletActivity.binding.buttonCreate.setEnabled(false);
                    // The task runs on the IO dispatcher in a new scope that is not tied to the
                    // activity lifecycle. It receives the activity and the trimmed password.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, (scope, continuation) -> CreateWalletTaskKt.createWalletTask(createWalletActivity, password, continuation));
                }
                return;
            }
            case 1: {
                // CreateWalletRadioListener fills editTextHelpList the first time the seed option
                // is chosen. If that never happened, the list is empty and the size check below
                // rejects it.
                ArrayList<EditText> inputs = createWalletActivity.editTextHelpList;
                ArrayList<String> words = new ArrayList<>(inputs.size());

                for (EditText input : inputs) {
                    words.add(StringsKt.trim(input.getText().toString()).toString());
                }

                // The count is checked before any word is looked at. With the radio listener's 25
                // inputs it passes, and then every word must be non-blank.
                if (words.size() != 25) {
                    Toast.makeText(createWalletActivity, "Please enter 25 valid words", Toast.LENGTH_SHORT).show();
                    return;
                }

                for (String word : words) {
                    if (StringsKt.isBlank(word)) {
                        Toast.makeText(createWalletActivity, "Please enter 25 valid words", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Seed phrase is the words joined by single spaces
                StringBuilder builder = new StringBuilder();
                // count skips the separator before the first word, so the words a, b, c become "a
                // b c" with no leading or trailing space.
                int count = 0;
                for (String word : words) {
                    ++count;
                    if (count > 1) {
                        builder.append(" ");
                    }
                    builder.append(word);
                }
                String seedPhrase = builder.toString();

                // The restore password is read only after the seed words pass, so an invalid seed
                // is reported before a blank password.
                String password = StringsKt.trim(createWalletActivity.binding.editTextRestorePassword.getText().toString()).toString();
                if (StringsKt.isBlank(password)) {
                    Toast.makeText(createWalletActivity, "Please set a password", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Restore writes to the same fixed path in app-private storage that import uses,
                // and passes the same node address string.
                String walletPath = createWalletActivity.getFilesDir().getAbsolutePath() + "/goldigapp_wallet";
                AppState.walletHandle = FenvatecWalletLib.INSTANCE.restoreWalletFromSeed(walletPath, password,
                        seedPhrase, "seed1.node.example:48080");
                // A zero handle means the library could not restore. The handle is written to
                // AppState before this check, so a failed restore leaves AppState.walletHandle at
                // zero.
                if (AppState.walletHandle != 0L) {
                    Toast.makeText(createWalletActivity, "Wallet restored from seed!", Toast.LENGTH_SHORT).show();
                    createWalletActivity.startActivity(new Intent(createWalletActivity, ManageWalletActivity.class));
                    createWalletActivity.finish();
                    return;
                }

                Toast.makeText(createWalletActivity, "Failed to restore from seed", Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                createWalletActivity.openFilePicker();
                return;
            }
            case 3:
                // selectedFile is set through the picker flow of action 2, and import is refused
                // until it is present.
                if (createWalletActivity.selectedFile == null) {
                    Toast.makeText(createWalletActivity, "Please select a .keys file first", Toast.LENGTH_SHORT).show();
                    return;
                }

                String password = StringsKt.trim(createWalletActivity.binding.editTextImportPassword.getText().toString()).toString();
                if (StringsKt.isBlank(password)) {
                    Toast.makeText(createWalletActivity, "Please enter the password", Toast.LENGTH_SHORT).show();
                    return;
                }

                String walletPath = createWalletActivity.getFilesDir().getAbsolutePath() + "/goldigapp_wallet";
                String keysPath = createWalletActivity.getFilesDir().getAbsolutePath() + "/goldigapp_wallet.keys";
                // Any existing wallet and keys files at the fixed paths are deleted first, so the
                // copied keys file is what gets loaded. The boolean result of delete is ignored,
                // so missing files do not count as an error.
                new File(walletPath).delete();
                new File(keysPath).delete();

                try {
                    File selectedFile = createWalletActivity.selectedFile;
                    // Any exception from the copy is logged and reported with a toast, and loading
                    // is not attempted.
                    CreateWalletActivity.copyFile(selectedFile, keysPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(createWalletActivity, "Error copying .keys file", Toast.LENGTH_SHORT).show();
                    return;
                }

                FenvatecWalletLib walletLib = FenvatecWalletLib.INSTANCE;
                // The wallet is loaded from the copied keys path, and a nonzero handle is saved
                // through the library straight away.
                long handle = walletLib.loadWallet(keysPath, password, "seed1.node.example:48080");
                AppState.walletHandle = handle;
                if (handle != 0L) {
                    if (handle != 0L) {
                        walletLib.saveWallet(handle);
                    }

                    // After a successful import the picked source file is deleted and the field is
                    // cleared, so importing again requires picking a file again.
                    File importedFile = createWalletActivity.selectedFile;
                    if (importedFile != null) {
                        importedFile.delete();
                    }

                    createWalletActivity.selectedFile = null;
                    Toast.makeText(createWalletActivity, "Wallet imported successfully!", Toast.LENGTH_SHORT).show();
                    createWalletActivity.startActivity(new Intent(createWalletActivity, ManageWalletActivity.class));
                    createWalletActivity.finish();
                    return;
                }

                Toast.makeText(createWalletActivity, "Failed to import wallet (load error)", Toast.LENGTH_SHORT).show();
                return;
            default: {
                createWalletActivity.finish();
                return;
            }
        }
    }
}
