package app.wallet;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;

import app.binding.ListScreenBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Rewrites only the balance line, in the same "Balance : <amount> GDG" format that
 * SyncProgressCoroutine uses.
 */
public final class BalanceUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManageWalletActivity activity;
    public final String balance;

    public BalanceUpdateCoroutine(Continuation continuation, ManageWalletActivity manageWalletActivity, String str) {
        super(2, continuation);
        this.activity = manageWalletActivity;
        this.balance = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BalanceUpdateCoroutine(continuation, this.activity, this.balance);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BalanceUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ListScreenBinding listScreenBinding = this.activity.binding;
        // The balance string is shown as given, with no parsing or rounding. A null binding ends
        // in throw null.
        if (listScreenBinding != null) {
            listScreenBinding.firstText.setText("Balance : " + this.balance + " GDG");
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
