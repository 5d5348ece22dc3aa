package app.wallet;

import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;

/**
 * Shows a short toast naming the endpoint that could not be reached. It changes no other state.
 */
public final class ConnectErrorCoroutine extends a2.g implements g2.p_2 {
    public final ManageWalletActivity activity;
    public final String endpoint;

    public ConnectErrorCoroutine(Y1.d_2 continuation, ManageWalletActivity manageWalletActivity, String str) {
        super(continuation);
        this.activity = manageWalletActivity;
        this.endpoint = str;
    }

    /**
     * Returns a fresh copy bound to the new continuation, with the same activity and endpoint.
     */
    @Override
    public final Y1.d_2 a(Y1.d_2 continuation, Object obj) {
        return new ConnectErrorCoroutine(continuation, this.activity, this.endpoint);
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        return ((ConnectErrorCoroutine) a((Y1.d_2) obj2, (o2.r_2) obj)).f(W1.f.c);
    }

    @Override
    public final Object f(Object obj) {
        com.bumptech.glide.d_2.Y(obj);
        Toast.makeText(this.activity, "Failed to connect to " + this.endpoint, 0).show();
        return W1.f.c;
    }
}
