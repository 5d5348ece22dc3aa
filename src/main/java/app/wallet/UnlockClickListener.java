package app.wallet;

import android.view.View;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.UnlockWalletActivity;

import app.binding.ActionFieldBinding;

/**
 * Variant 0 submits the password to unlock the wallet, and any other variant closes the screen.
 */
public final class UnlockClickListener implements View.OnClickListener {
    public final int variant;
    public final UnlockWalletActivity activity;

    public UnlockClickListener(UnlockWalletActivity unlockWalletActivity, int i2) {
        this.variant = i2;
        this.activity = unlockWalletActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v2) {
        UnlockWalletActivity unlockWalletActivity = this.activity;
        switch (this.variant) {
            case 0:
                ActionFieldBinding actionFieldBinding = unlockWalletActivity.binding;
                if (actionFieldBinding == null) {
                    h2.e_2.g("binding");
                    throw null;
                }
                // The password is passed on as typed, without the n2.l_2.Z step that the send and
                // receive screens apply to their fields.
                String obj = actionFieldBinding.editText.getText().toString();
                // Input for which n2.l_2.T holds is refused with a prompt, and nothing is
                // submitted.
                if (n2.l_2.T(obj)) {
                    Toast.makeText(unlockWalletActivity, "Please set a password", 0).show();
                    break;
                } else {
                    ActionFieldBinding actionFieldBinding2 = unlockWalletActivity.binding;
                    if (actionFieldBinding2 == null) {
                        h2.e_2.g("binding");
                        throw null;
                    }
                    // Disable the button and show progress before the task starts, so a second tap
                    // cannot start another attempt. UnlockResultCoroutine restores the button
                    // after a wrong password.
                    actionFieldBinding2.secondButton.setEnabled(false);
                    ActionFieldBinding actionFieldBinding3 = unlockWalletActivity.binding;
                    if (actionFieldBinding3 == null) {
                        h2.e_2.g("binding");
                        throw null;
                    }
                    actionFieldBinding3.secondButton.setText("Unlocking...");
                    o2.t_2.i(androidx.lifecycle.G_2.a(unlockWalletActivity), o2.A_2.b, new UnlockWalletTask(unlockWalletActivity, obj, null), 2);
                    break;
                }
            default:
                unlockWalletActivity.finish();
                return;
        }
    }
}
