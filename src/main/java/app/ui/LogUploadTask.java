/*
 * Coroutine body that logs whether uploading the log file to an FTP server succeeded, based on the
 * success flag given at construction. invoke makes a fresh task through create and runs
 * invokeSuspend at once; nothing suspends, so the message is logged before invoke returns Unit.
 */
package app.ui;

import com.fenvatec.network.goldigapp.AppState;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LogUploadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean success;

    public LogUploadTask(boolean success, Continuation continuation) {
        super(2, continuation);
        this.success = success;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LogUploadTask(this.success, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LogUploadTask logUploadTask = (LogUploadTask) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        logUploadTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed Result is rethrown before either message is logged.
        kotlin.ResultKt.throwOnFailure(result);
        if (this.success) {
            AppState.log("Log file successfully uploaded to FTP server.");
        } else {
            AppState.log("Error: Failed to upload log file to FTP server.");
        }
        return Unit.INSTANCE;
    }
}
