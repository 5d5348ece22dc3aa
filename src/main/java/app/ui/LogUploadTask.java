package app.ui;

import context.Continuation;

import coroutines.LaunchScope;

import functions.SuspendBiFunction;

import result.Unit;

import suspending.SuspendLambda;

public final class LogUploadTask extends SuspendLambda implements SuspendBiFunction {
    public final boolean success;

    public LogUploadTask(boolean success, Continuation continuation) {
        super(continuation);
        this.success = success;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // success travels with each copy, so the message matches the upload outcome.
        return new LogUploadTask(this.success, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        LaunchScope scope = (LaunchScope) p0;
        LogUploadTask logUploadTask = (LogUploadTask) create((Continuation) p1, scope);
        Unit unit = Unit.INSTANCE;
        logUploadTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Only the message differs between outcomes, and nothing is retried.
        com.bumptech.glide.d_2.Y(obj);
        if (this.success) {
            com.bumptech.glide.d_2.K("Log file successfully uploaded to FTP server.");
        } else {
            com.bumptech.glide.d_2.K("Error: Failed to upload log file to FTP server.");
        }
        return Unit.INSTANCE;
    }
}
