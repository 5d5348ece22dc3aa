/*
 * Coroutine body that shows a short toast naming an endpoint that could not be reached, with the
 * wallet activity as context. It follows the same create, invoke and invokeSuspend chain as the
 * other coroutine classes here and finishes without suspending.
 */
package app.wallet;

import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConnectErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManageWalletActivity activity;
    public final String endpoint;

    public ConnectErrorCoroutine(Continuation continuation, ManageWalletActivity activity, String endpoint) {
        super(2, continuation);
        this.activity = activity;
        this.endpoint = endpoint;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConnectErrorCoroutine(continuation, this.activity, this.endpoint);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConnectErrorCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Toast.makeText needs a thread with a Looper, so this body has to be resumed on the main
        // thread or another looper thread.
        Toast.makeText(this.activity, "Failed to connect to " + this.endpoint, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
