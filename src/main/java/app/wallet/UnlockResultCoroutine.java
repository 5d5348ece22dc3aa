/*
 * Coroutine body that reports an unlock attempt. Success shows a toast, opens ManageWalletActivity
 * and finishes the unlock screen; failure shows "Wrong password" and restores the unlock button to
 * its enabled "Unlock" state. create copies success and the activity onto a new continuation, and
 * invokeSuspend runs once without suspending.
 */
package app.wallet;

import android.content.Intent;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import com.fenvatec.network.goldigapp.ui.wallet.UnlockWalletActivity;

import app.binding.ActionFieldBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class UnlockResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UnlockWalletActivity activity;
    public final boolean success;

    public UnlockResultCoroutine(boolean success, UnlockWalletActivity activity, Continuation continuation) {
        super(2, continuation);
        this.success = success;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UnlockResultCoroutine(this.success, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UnlockResultCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume is rethrown here, before any toast or navigation.
        ResultKt.throwOnFailure(result);
        UnlockWalletActivity unlockWalletActivity = this.activity;
        if (this.success) {
            Toast.makeText(unlockWalletActivity, "Wallet unlocked!", Toast.LENGTH_SHORT).show();
            // The wallet screen is started before finish, and finishing removes the unlock screen
            // from the back stack, so Back from the wallet does not return to the password prompt.
            unlockWalletActivity.startActivity(new Intent(unlockWalletActivity, ManageWalletActivity.class));
            unlockWalletActivity.finish();
        } else {
            Toast.makeText(unlockWalletActivity, "Wrong password", Toast.LENGTH_SHORT).show();
            ActionFieldBinding actionFieldBinding = unlockWalletActivity.binding;
            if (actionFieldBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Undoing the disabled state and "Unlocking..." label set by UnlockClickListener lets
            // the user retype and try again; the password field itself is left as it was.
            actionFieldBinding.buttonUnlock.setEnabled(true);
            ActionFieldBinding actionFieldBinding2 = unlockWalletActivity.binding;
            if (actionFieldBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            actionFieldBinding2.buttonUnlock.setText("Unlock");
        }
        return Unit.INSTANCE;
    }
}
