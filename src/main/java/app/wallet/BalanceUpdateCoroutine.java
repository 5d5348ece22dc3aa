/*
 * Coroutine body that writes a balance string into the wallet screen's balance text as "Balance :
 * <balance> GDG". create copies the captured activity and balance onto a new continuation, invoke
 * runs that copy, and invokeSuspend does the work with no suspension point, so it completes in a
 * single step.
 */
package app.wallet;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;

import app.binding.ListScreenBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManageWalletActivity activity;
    public final String balance;

    public BalanceUpdateCoroutine(Continuation continuation, ManageWalletActivity activity, String balance) {
        super(2, continuation);
        this.activity = activity;
        this.balance = balance;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BalanceUpdateCoroutine(continuation, this.activity, this.balance);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BalanceUpdateCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        ListScreenBinding listScreenBinding = this.activity.binding;
        if (listScreenBinding != null) {
            listScreenBinding.textBalance.setText("Balance : " + this.balance + " GDG");
            return Unit.INSTANCE;
        }
        // A binding not yet set means the activity has not created its views; this raises
        // UninitializedPropertyAccessException naming the field, and the throw null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
