package app.wallet;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;

import app.binding.ListScreenBinding;

/**
 * Rewrites only the balance line, in the same "Balance : <amount> GDG" format that
 * SyncProgressCoroutine uses.
 */
public final class BalanceUpdateCoroutine extends a2.g implements g2.p_2 {
    public final ManageWalletActivity activity;
    public final String balance;

    public BalanceUpdateCoroutine(Y1.d_2 continuation, ManageWalletActivity manageWalletActivity, String str) {
        super(continuation);
        this.activity = manageWalletActivity;
        this.balance = str;
    }

    @Override
    public final Y1.d_2 a(Y1.d_2 continuation, Object obj) {
        return new BalanceUpdateCoroutine(continuation, this.activity, this.balance);
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        return ((BalanceUpdateCoroutine) a((Y1.d_2) obj2, (o2.r_2) obj)).f(W1.f.c);
    }

    @Override
    public final Object f(Object obj) {
        com.bumptech.glide.d_2.Y(obj);
        ListScreenBinding listScreenBinding = this.activity.binding;
        // The balance string is shown as given, with no parsing or rounding. A null binding ends
        // in throw null.
        if (listScreenBinding != null) {
            listScreenBinding.firstText.setText("Balance : " + this.balance + " GDG");
            return W1.f.c;
        }
        h2.e_2.g("binding");
        throw null;
    }
}
