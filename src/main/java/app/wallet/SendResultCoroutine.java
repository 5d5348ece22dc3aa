package app.wallet;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.SendGDGActivity;

/**
 * Reports the outcome of a send. Success leaves the screen, and failure keeps it open for another
 * try.
 */
public final class SendResultCoroutine extends a2.g implements g2.p_2 {
    public final SendGDGActivity activity;
    public final boolean success;

    public SendResultCoroutine(boolean z5, SendGDGActivity sendGDGActivity, Y1.d_2 continuation) {
        super(continuation);
        this.success = z5;
        this.activity = sendGDGActivity;
    }

    @Override
    public final Y1.d_2 a(Y1.d_2 continuation, Object obj) {
        SendGDGActivity sendGDGActivity = this.activity;
        return new SendResultCoroutine(this.success, sendGDGActivity, continuation);
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        return ((SendResultCoroutine) a((Y1.d_2) obj2, (o2.r_2) obj)).f(W1.f.c);
    }

    @Override
    public final Object f(Object obj) {
        com.bumptech.glide.d_2.Y(obj);
        boolean z5 = this.success;
        SendGDGActivity sendGDGActivity = this.activity;
        if (z5) {
            Toast.makeText(sendGDGActivity, "Transaction sent successfully!", 1).show();
            sendGDGActivity.finish();
            return W1.f.c;
        }
        Toast.makeText(sendGDGActivity, "Transaction failed", 1).show();
        // Undo what SendGdgClickListener did before submitting: enable the button again and put
        // back its "Send GDG" label.
        View view = sendGDGActivity.buttonSend;
        if (view == null) {
            h2.e_2.g("buttonSend");
            throw null;
        }
        view.setEnabled(true);
        TextView textView2 = sendGDGActivity.buttonSend;
        if (textView2 != null) {
            textView2.setText("Send GDG");
            return W1.f.c;
        }
        h2.e_2.g("buttonSend");
        throw null;
    }
}
