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
import kotlinx.coroutines.CoroutineScope;

/**
 * Reports the outcome of a send. Success leaves the screen, and failure keeps it open for another
 * try.
 */
public final class SendResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SendGDGActivity activity;
    public final boolean success;

    public SendResultCoroutine(boolean z5, SendGDGActivity sendGDGActivity, Continuation continuation) {
        super(2, continuation);
        this.success = z5;
        this.activity = sendGDGActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendGDGActivity sendGDGActivity = this.activity;
        return new SendResultCoroutine(this.success, sendGDGActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean z5 = this.success;
        SendGDGActivity sendGDGActivity = this.activity;
        if (z5) {
            Toast.makeText(sendGDGActivity, "Transaction sent successfully!", Toast.LENGTH_LONG).show();
            sendGDGActivity.finish();
            return Unit.INSTANCE;
        }
        Toast.makeText(sendGDGActivity, "Transaction failed", Toast.LENGTH_LONG).show();
        // Undo what SendGdgClickListener did before submitting: enable the button again and put
        // back its "Send GDG" label.
        View view = sendGDGActivity.buttonSend;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonSend");
            throw null;
        }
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
