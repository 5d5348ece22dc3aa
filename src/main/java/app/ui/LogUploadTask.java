package app.ui;

import com.fenvatec.network.goldigapp.AppState;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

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
    public final Continuation create(Object obj, Continuation continuation) {
        // success travels with each copy, so the message matches the upload outcome.
        return new LogUploadTask(this.success, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        CoroutineScope scope = (CoroutineScope) p0;
        LogUploadTask logUploadTask = (LogUploadTask) create(scope, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        logUploadTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Only the message differs between outcomes, and nothing is retried.
        kotlin.ResultKt.throwOnFailure(obj);
        if (this.success) {
            AppState.log("Log file successfully uploaded to FTP server.");
        } else {
            AppState.log("Error: Failed to upload log file to FTP server.");
        }
        return Unit.INSTANCE;
    }
}
