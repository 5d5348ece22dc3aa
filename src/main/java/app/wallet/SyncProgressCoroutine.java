package app.wallet;

import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;

import app.binding.ListScreenBinding;

/**
 * Pushes one sync update to the wallet screen: the progress bar, the sync line and the balance
 * line, then a toast naming the peer.
 */
public final class SyncProgressCoroutine extends a2.g implements g2.p_2 {
    public final ManageWalletActivity activity;
    public final long currentBlock;
    public final int progress;
    public final String peer;
    public final String balance;
    public final long totalBlocks;

    public SyncProgressCoroutine(ManageWalletActivity manageWalletActivity, int i2, long j2, long j4, String str, String str2, Y1.d_2 continuation) {
        super(continuation);
        this.activity = manageWalletActivity;
        this.progress = i2;
        this.currentBlock = j2;
        this.totalBlocks = j4;
        this.balance = str;
        this.peer = str2;
    }

    /**
     * The copy must pass its arguments in constructor order. currentBlock and totalBlocks are both
     * long, so swapping them would still compile.
     */
    @Override
    public final Y1.d_2 a(Y1.d_2 continuation, Object obj) {
        String str = this.balance;
        long j2 = this.currentBlock;
        long j4 = this.totalBlocks;
        return new SyncProgressCoroutine(this.activity, this.progress, j2, j4, str, this.peer, continuation);
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        return ((SyncProgressCoroutine) a((Y1.d_2) obj2, (o2.r_2) obj)).f(W1.f.c);
    }

    @Override
    public final Object f(Object obj) {
        com.bumptech.glide.d_2.Y(obj);
        ManageWalletActivity manageWalletActivity = this.activity;
        ListScreenBinding listScreenBinding = manageWalletActivity.binding;
        // A null binding ends the update at this check, and throw null makes sure the code never
        // continues past it.
        if (listScreenBinding == null) {
            h2.e_2.g("binding");
            throw null;
        }
        listScreenBinding.progressBar.setProgress(this.progress);
        ListScreenBinding listScreenBinding2 = manageWalletActivity.binding;
        if (listScreenBinding2 == null) {
            h2.e_2.g("binding");
            throw null;
        }
        // With currentBlock 500, totalBlocks 1000 and progress 50, this reads "Sync: 500 / 1000
        // blocks (50%)". progress is shown as given and is not derived from the block counts.
        listScreenBinding2.thirdText.setText("Sync: " + this.currentBlock + " / " + this.totalBlocks + " blocks (" + this.progress + "%)");
        ListScreenBinding listScreenBinding3 = manageWalletActivity.binding;
        if (listScreenBinding3 == null) {
            h2.e_2.g("binding");
            throw null;
        }
        listScreenBinding3.firstText.setText("Balance : " + this.balance + " GDG");
        Toast.makeText(manageWalletActivity, "Sync completed with " + this.peer, 0).show();
        return W1.f.c;
    }
}
