/*
 * Runs the wallet setup screen, which has three panels (create new, restore seed, import keys)
 * selected through a radio group. onCreate inflates the layout, shows only the create-new panel,
 * and attaches listener objects to the radio group and five buttons. Picking keys goes through
 * openFilePicker, and its result arrives in onActivityResult under request code 999. There the
 * file name is checked, the file is copied into app storage, and the copy is stored in
 * selectedFile. onWalletCreated returns to the main screen.
 */
package com.fenvatec.network.goldigapp.ui.wallet;

import app.binding.RadioFormBinding;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.R;
import com.fenvatec.network.goldigapp.ui.MainActivity;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;

import app.wallet.CreateWalletClickListener;
import app.wallet.CreateWalletRadioListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CreateWalletActivity extends AppCompatActivity {
    public RadioFormBinding binding;
    /**
     * Holds the app-storage copy of the last .keys file that imported successfully; a rejected or
     * failed pick leaves it unchanged.
     */
    public File selectedFile;
    public boolean seedWordsCreated;
    public final ArrayList<EditText> editTextHelpList = new ArrayList<>();

    /**
     * Replaces any existing destination, then streams the source across in 8192-byte chunks; both
     * streams close even on failure, and any IOException reaches the caller.
     */
    public static void copyFile(File sourceFile, String destinationPath) throws IOException {
        File destFile = new File(destinationPath);
        if (destFile.exists()) {
            destFile.delete();
        }

        try (InputStream is = new FileInputStream(sourceFile);
                OutputStream os = new FileOutputStream(destFile)) {
            ByteStreamsKt.copyTo(is, os, 8192);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 999 matches the request code sent by openFilePicker; cancelled or empty results are
        // ignored.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();

            if (uri != null) {
                String displayName = "";

                // The display name comes from the provider's OpenableColumns row, not from the
                // URI; a missing cursor, row or column leaves it as "".
                try (Cursor nameCursor = CreateWalletActivity.this.getContentResolver().query(uri, null, null, null, null)) {
                    if (nameCursor != null && nameCursor.moveToFirst()) {
                        int nameIndex = nameCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (nameIndex != -1) {
                            String name = nameCursor.getString(nameIndex);
                            displayName = name != null ? name : "";
                        }
                    }
                }

                // This is a case-insensitive suffix test: for "Wallet.KEYS" (length 11) the region
                // starts at 6 and matches. A name shorter than five characters gives a negative
                // offset, which fails and re-opens the picker.
                if (!StringsKt.regionMatches(displayName, displayName.length() - 5, ".keys", 0, 5, true)) {
                    Toast.makeText(this, "Selected file is not a .keys, please try again.", Toast.LENGTH_SHORT).show();

                    openFilePicker();
                    return;
                }

                File copiedFile = null;

                // Copy the picked document into app storage under its display name
                try {

                    // The stream is first written to a fixed temporary name so that a partial copy
                    // never takes the real file name.
                    File tempFile = new File(getFilesDir(), "temp_import_keys");
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }

                    // If the provider returns no stream, no temp file is written, so the rename
                    // below fails and the import is reported as failed.
                    try (InputStream is = CreateWalletActivity.this.getContentResolver().openInputStream(uri)) {
                        if (is != null) {
                            try (OutputStream os = new FileOutputStream(tempFile)) {
                                ByteStreamsKt.copyTo(is, os, 8192);
                            }
                        }
                    }

                    File filesDir = getFilesDir();
                    // getName drops any directory parts of the provider's name, and the
                    // canonical-parent check rejects anything that still resolves outside
                    // filesDir. An example is "..", which canonicalises to the parent of filesDir.
                    File targetFile = new File(filesDir, new File(displayName).getName());
                    if (!filesDir.getCanonicalFile().equals(targetFile.getCanonicalFile().getParentFile())) {
                        throw new IOException("Invalid file name");
                    }
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }

                    // A false result from renameTo counts as failure, the same as an exception.
                    if (tempFile.renameTo(targetFile)) {
                        copiedFile = targetFile;
                    } else {
                        copiedFile = null;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    copiedFile = null;
                }

                // Every failure path ends here: the user is told and the picker opens again, so
                // selectedFile is not updated.
                if (copiedFile == null) {
                    Toast.makeText(this, "Failed to copy selected file", Toast.LENGTH_SHORT).show();

                    openFilePicker();
                    return;
                }

                selectedFile = copiedFile;
                RadioFormBinding radioFormBinding = binding;

                // A null binding makes the Kotlin helper throw, so the throw null after it is
                // never reached.
                if (radioFormBinding != null) {
                    String name = copiedFile.getName();
                    String displayText = "Selected: " + name;
                    radioFormBinding.textSelectedFile.setText(displayText);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if(!FenvatecWalletLib.INSTANCE.canUseJIT()){
            FenvatecWalletLib.INSTANCE.disableJIT();
        }
        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent and then becomes the whole content view.
        RadioFormBinding binding = (RadioFormBinding) androidx.databinding.ViewDataBinding.inflateInternal(R.layout.activity_create_wallet, getLayoutInflater(), null);
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(binding.getRoot());

        // Initial state: layoutCreateNew shown, layoutImportKeys and layoutRestoreSeed hidden.
        this.binding.radioButtonNew.setChecked(true);
        // Sets the panels to match the checked create-new button: create-new visible, the other
        // two gone.
        updateViewVisibility();

        // Each button gets its own CreateWalletClickListener, which is told apart only by the
        // integer 0 to 4.
        this.binding.radioGroupMode.setOnCheckedChangeListener(new CreateWalletRadioListener(this));
        this.binding.buttonCreate.setOnClickListener(new CreateWalletClickListener(this, 0));
        this.binding.buttonRestore.setOnClickListener(new CreateWalletClickListener(this, 1));
        this.binding.buttonPickKeys.setOnClickListener(new CreateWalletClickListener(this, 2));
        this.binding.buttonImport.setOnClickListener(new CreateWalletClickListener(this, 3));
        this.binding.buttonBack.setOnClickListener(new CreateWalletClickListener(this, 4));
    }

    /** Called when the new wallet is open: back to the main screen. */
    public final void onWalletCreated() {
        Toast.makeText(this, "New wallet successfully created!", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    public final void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is accepted because the .keys filter is applied afterwards, by name, in
        // onActivityResult.
        intent.setType("*/*");
        startActivityForResult(intent, 999);
    }

    /**
     * Always resets to the create-new panel. Each step re-reads binding and throws if it is still
     * unset, so this must run after onCreate assigns it.
     */
    public final void updateViewVisibility() {
        RadioFormBinding currentBinding = this.binding;
        if(currentBinding != null){
            currentBinding.layoutCreateNew.setVisibility(View.VISIBLE);
            currentBinding = this.binding;
            if(currentBinding != null){
                currentBinding.layoutRestoreSeed.setVisibility(View.GONE);
                currentBinding = this.binding;
                if(currentBinding != null){
                    currentBinding.layoutImportKeys.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
