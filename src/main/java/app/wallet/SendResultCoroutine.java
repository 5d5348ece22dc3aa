/*
 * Coroutine body that reports the outcome of a send. On success it shows a long toast and finishes
 * the send screen; on failure it shows a long toast and puts the send button back into its enabled
 * "Send GDG" state, undoing what SendGdgClickListener set before submitting. create copies success
 * and the activity onto a new continuation, and invokeSuspend runs once without suspending.
 */
package app.wallet;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.SendGDGActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SendResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SendGDGActivity activity;
    public final boolean success;

    public SendResultCoroutine(boolean success, SendGDGActivity activity, Continuation continuation) {
        super(2, continuation);
        this.success = success;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SendResultCoroutine(this.success, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SendResultCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SendGDGActivity sendGDGActivity = this.activity;
        if (this.success) {
            Toast.makeText(sendGDGActivity, "Transaction sent successfully!", Toast.LENGTH_LONG).show();
            // Finishing closes the screen, so the button needs no reset on this path.
            sendGDGActivity.finish();
            return Unit.INSTANCE;
        }
        Toast.makeText(sendGDGActivity, "Transaction failed", Toast.LENGTH_LONG).show();
        View view = sendGDGActivity.buttonSend;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonSend");
            throw null;
        }
        // Re-enabling lets the user correct the fields and try again; without it the button would
        // stay disabled with the "Submitting transaction ..." label.
        view.setEnabled(true);
        TextView textView2 = sendGDGActivity.buttonSend;
        if (textView2 != null) {
            textView2.setText("Send GDG");
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("buttonSend");
        throw null;
    }
}
