/*
 * Handles the unlock screen's buttons by variant. Variant 0 reads the password field, refuses
 * blank input, disables and relabels the unlock button and runs the unlock work on the IO
 * dispatcher; any other value closes the activity. UnlockResultCoroutine later either opens the
 * wallet screen or restores the button, so the disabled state set here lasts until that result
 * arrives.
 */
package app.wallet;

import android.view.View;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.UnlockWalletActivity;

import app.binding.ActionFieldBinding;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class UnlockClickListener implements View.OnClickListener {
    public final int variant;
    public final UnlockWalletActivity activity;

    public UnlockClickListener(UnlockWalletActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        UnlockWalletActivity unlockWalletActivity = this.activity;
        switch (this.variant) {
            case 0:
                // A binding still unset means the views were never created; the Kotlin intrinsic
                // throws UninitializedPropertyAccessException and the throw null is not reached.
                ActionFieldBinding actionFieldBinding = unlockWalletActivity.binding;
                if (actionFieldBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The password is passed on as typed, without the trim that the send and
                // receive screens apply to their fields.
                String password = actionFieldBinding.editTextPassword.getText().toString();
                // Blank input is refused with a prompt, and nothing is
                // submitted.
                if (StringsKt.isBlank(password)) {
                    Toast.makeText(unlockWalletActivity, "Please set a password", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    ActionFieldBinding actionFieldBinding2 = unlockWalletActivity.binding;
                    if (actionFieldBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Disabling first keeps a second tap from launching a second unlock while one
                    // is running.
                    actionFieldBinding2.buttonUnlock.setEnabled(false);
                    ActionFieldBinding actionFieldBinding3 = unlockWalletActivity.binding;
                    if (actionFieldBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    actionFieldBinding3.buttonUnlock.setText("Unlocking...");
                    // The work runs in the activity's lifecycle scope, so it is cancelled if the
                    // activity is destroyed; the lambda captures the password string as read
                    // above.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(unlockWalletActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> UnlockWalletTaskKt.unlockWalletTask(unlockWalletActivity, password, continuation));
                    break;
                }
            default:
                // Any value other than 0 closes the unlock screen.
                unlockWalletActivity.finish();
                return;
        }
    }
}
