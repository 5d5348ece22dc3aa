/*
 * Opens an existing wallet. onCreate inflates a data-binding layout and then checks for a
 * "goldigapp_wallet" file in the app's internal files directory. If the file is missing, it hands
 * off to CreateWalletActivity and finishes without attaching any listeners. If it exists, the
 * unlock and back buttons get UnlockClickListener instances with indices 0 and 1. onWalletUnlocked
 * then moves on to MainActivity.
 */
package com.fenvatec.network.goldigapp.ui.wallet;

import app.binding.ActionFieldBinding;

import app.wallet.UnlockClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvatec.network.goldigapp.R;
import com.fenvatec.network.goldigapp.ui.MainActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockWalletActivity extends AppCompatActivity {
    public ActionFieldBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflates the layout with no parent view. The result is cast to ActionFieldBinding, whose
        // buttonUnlock and buttonBack fields are wired below.
        ActionFieldBinding layoutUnlock = (ActionFieldBinding) ViewDataBinding.inflateInternal(R.layout.activity_unlock_wallet, layoutInflater, null);

        this.binding = layoutUnlock;
        if (layoutUnlock != null) {
            setContentView(layoutUnlock.getRoot());
            // Only the file's existence is checked. Whether the file opens with the given password
            // is not decided here.
            if (!new File(getFilesDir(), "goldigapp_wallet").exists()) {
                Toast.makeText(this, "Wallet not found. Creating new wallet...", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, CreateWalletActivity.class));
                // finish removes this screen, so pressing back from the creation screen does not
                // land on an unlock screen that has no wallet.
                finish();
                return;
            }
            ActionFieldBinding unlock = this.binding;
            if (unlock == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            unlock.buttonUnlock.setOnClickListener(new UnlockClickListener(this, 0));
            ActionFieldBinding unlock1 = this.binding;
            if (unlock1 != null) {
                unlock1.buttonBack.setOnClickListener(new UnlockClickListener(this, 1));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /** Called when the wallet is open: back to the main screen. */
    public final void onWalletUnlocked() {
        Toast.makeText(this, "Wallet unlocked!", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps the unlock screen out of the back stack once MainActivity is shown.
        finish();
    }
}
