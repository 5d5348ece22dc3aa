package app.wallet;

import android.content.Intent;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import com.fenvatec.network.goldigapp.ui.wallet.UnlockWalletActivity;

import app.binding.ActionFieldBinding;

/**
 * Applies the unlock outcome. Any false result is reported as a wrong password.
 */
public final class UnlockResultCoroutine extends a2.g implements g2.p_2 {
    public final UnlockWalletActivity activity;
    public final boolean success;

    public UnlockResultCoroutine(boolean z5, UnlockWalletActivity unlockWalletActivity, Y1.d_2 continuation) {
        super(continuation);
        this.success = z5;
        this.activity = unlockWalletActivity;
    }

    @Override
    public final Y1.d_2 a(Y1.d_2 continuation, Object obj) {
        UnlockWalletActivity unlockWalletActivity = this.activity;
        return new UnlockResultCoroutine(this.success, unlockWalletActivity, continuation);
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        return ((UnlockResultCoroutine) a((Y1.d_2) obj2, (o2.r_2) obj)).f(W1.f.c);
    }

    @Override
    public final Object f(Object obj) {
        com.bumptech.glide.d_2.Y(obj);
        boolean z5 = this.success;
        UnlockWalletActivity unlockWalletActivity = this.activity;
        if (z5) {
            Toast.makeText(unlockWalletActivity, "Wallet unlocked!", 0).show();
            // Start the wallet screen first and then finish, so going back from it does not return
            // to the unlock screen.
            unlockWalletActivity.startActivity(new Intent(unlockWalletActivity, (Class<?>) ManageWalletActivity.class));
            unlockWalletActivity.finish();
        } else {
            Toast.makeText(unlockWalletActivity, "Wrong password", 0).show();
            // Restore the button state that UnlockClickListener changed, so another password can
            // be tried.
            ActionFieldBinding actionFieldBinding = unlockWalletActivity.binding;
            if (actionFieldBinding == null) {
                h2.e_2.g("binding");
                throw null;
            }
            actionFieldBinding.secondButton.setEnabled(true);
            ActionFieldBinding actionFieldBinding2 = unlockWalletActivity.binding;
            if (actionFieldBinding2 == null) {
                h2.e_2.g("binding");
                throw null;
            }
            actionFieldBinding2.secondButton.setText("Unlock");
        }
        return W1.f.c;
    }
}
