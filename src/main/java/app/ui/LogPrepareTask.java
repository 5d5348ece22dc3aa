package app.ui;

import context.Continuation;

import coroutines.LaunchScope;

import functions.SuspendBiFunction;

import java.io.File;

import result.Unit;

import suspending.SuspendLambda;

public final class LogPrepareTask extends SuspendLambda implements SuspendBiFunction {
    public final File file;

    public LogPrepareTask(File file, Continuation continuation) {
        super(continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The file is carried into each new instance, so every run reports the same path.
        return new LogPrepareTask(this.file, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        LaunchScope scope = (LaunchScope) p0;
        // Runs the body at once on the calling thread and returns Unit.
        LogPrepareTask logPrepareTask = (LogPrepareTask) create((Continuation) p1, scope);
        Unit unit = Unit.INSTANCE;
        logPrepareTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.Y(obj);
        com.bumptech.glide.d_2.K("Log file prepared at: " + this.file.getAbsolutePath());
        return Unit.INSTANCE;
    }
}
