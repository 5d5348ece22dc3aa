/*
 * One coroutine body class with four behaviors chosen by index: 0 and 1 log log-file errors, 2
 * tears down RandomX through RandomXBridge, and 3 saves the open wallet if there is one. create
 * and invoke both rebuild the task with the same index for the new continuation. invoke then runs
 * invokeSuspend at once, so every branch completes synchronously and yields Unit.
 */
package app.ui;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.RandomXBridge;
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SuspendCleanupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;

    /**
     * An index above 2 or below 0 behaves as 3, because create, invoke and invokeSuspend all route
     * such values to their default branch.
     */
    public SuspendCleanupTask(Continuation continuation, int index) {
        super(2, continuation);
        this.index = index;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.index) {
            case 0:
                return new SuspendCleanupTask(continuation, 0);
            case 1:
                return new SuspendCleanupTask(continuation, 1);
            case 2:
                return new SuspendCleanupTask(continuation, 2);
            default:
                return new SuspendCleanupTask(continuation, 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.index) {
            case 0:
                // Each branch first rethrows a failed Result, so a failure skips that branch's
                // work.
                kotlin.ResultKt.throwOnFailure(result);
                AppState.log("Error: Log file not found or could not be prepared.");
                return Unit.INSTANCE;

            case 1:
                kotlin.ResultKt.throwOnFailure(result);
                AppState.log("Error: Failed to compress log file.");
                return Unit.INSTANCE;

            case 2:
                kotlin.ResultKt.throwOnFailure(result);
                // RandomX teardown runs on whichever thread invokes this task.
                RandomXBridge.destroyRandomX();
                return Unit.INSTANCE;

            default:
                kotlin.ResultKt.throwOnFailure(result);
                // A zero AppState.walletHandle, as left by wallet deletion, skips the save.
                if (AppState.walletHandle != 0L) {
                    FenvatecWalletLib.INSTANCE.saveWallet(AppState.walletHandle);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Here invoke constructs the new instance directly instead of calling create, which gives
        // the same result.
        switch (this.index) {
            case 0: {
                SuspendCleanupTask task = new SuspendCleanupTask(
                        (Continuation) completion, 0);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                SuspendCleanupTask task = new SuspendCleanupTask(
                        (Continuation) completion, 1);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                SuspendCleanupTask task = new SuspendCleanupTask(
                        (Continuation) completion, 2);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            default: {
                SuspendCleanupTask task = new SuspendCleanupTask(
                        (Continuation) completion, 3);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }
}
