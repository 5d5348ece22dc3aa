/*
 * Reports the result of new-wallet creation on the activity. On success it shows a toast, opens
 * the manage-wallet screen and finishes the setup screen. On failure it shows an error and
 * restores the create button that CreateWalletClickListener disabled. It follows the SuspendLambda
 * pattern: invoke builds a fresh instance through create and runs invokeSuspend once.
 */
package app.wallet;

import android.content.Intent;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.CreateWalletActivity;
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CreateWalletContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean success;
    public final CreateWalletActivity activity;

    public CreateWalletContinuation(boolean success, CreateWalletActivity activity, Continuation continuation) {
        super(2, continuation);
        this.success = success;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create copies the captured success flag and activity, so each invocation works on its
        // own instance bound to the given completion.
        CreateWalletContinuation continuation = (CreateWalletContinuation) this.create(scope, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new CreateWalletContinuation(this.success, this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This block touches views and starts an activity, and Android allows that only on the
        // main thread.
        if (success) {
            Toast.makeText(activity, "New wallet successfully created!", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, ManageWalletActivity.class));
            activity.finish();
        } else {
            Toast.makeText(activity, "Wallet creation failed", Toast.LENGTH_SHORT).show();
            activity.binding.buttonCreate.setText("Create New Wallet");
            activity.binding.buttonCreate.setEnabled(true);
        }

        return Unit.INSTANCE;
    }
}
