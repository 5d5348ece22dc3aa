/*
 * Coroutine body that pushes one sync result into the wallet screen. It sets the progress bar,
 * writes a block count line, updates the balance text and shows a toast naming the peer. The six
 * values are captured at construction and copied by create onto each new continuation, and
 * invokeSuspend applies them once with no suspension.
 */
package app.wallet;

import android.widget.Toast;

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;

import app.binding.ListScreenBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SyncProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManageWalletActivity activity;
    /**
     * currentBlock and totalBlocks are shown as given; progress is not computed from them here, so
     * the caller must supply a matching percentage.
     */
    public final long currentBlock;
    public final int progress;
    public final String peer;
    public final String balance;
    public final long totalBlocks;

    public SyncProgressCoroutine(ManageWalletActivity activity, int progress, long currentBlock, long totalBlocks, String balance, String peer, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.progress = progress;
        this.currentBlock = currentBlock;
        this.totalBlocks = totalBlocks;
        this.balance = balance;
        this.peer = peer;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SyncProgressCoroutine(this.activity, this.progress, this.currentBlock, this.totalBlocks, this.balance, this.peer, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SyncProgressCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ManageWalletActivity manageWalletActivity = this.activity;
        ListScreenBinding listScreenBinding = manageWalletActivity.binding;
        if (listScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // progress goes to the bar unchanged, so it is measured against the bar's own maximum.
        listScreenBinding.progressBarSync.setProgress(this.progress);
        // The binding is read from the activity again before each view write, and each read fails
        // with UninitializedPropertyAccessException if the field was never set.
        ListScreenBinding listScreenBinding2 = manageWalletActivity.binding;
        if (listScreenBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // With currentBlock 120, totalBlocks 480 and progress 25 this reads "Sync: 120 / 480
        // blocks (25%)".
        listScreenBinding2.textSyncStatus.setText("Sync: " + this.currentBlock + " / " + this.totalBlocks + " blocks (" + this.progress + "%)");
        ListScreenBinding listScreenBinding3 = manageWalletActivity.binding;
        if (listScreenBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        listScreenBinding3.textBalance.setText("Balance : " + this.balance + " GDG");
        // The toast is shown every time this body runs, whatever the progress value.
        Toast.makeText(manageWalletActivity, "Sync completed with " + this.peer, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
