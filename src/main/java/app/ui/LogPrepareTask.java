/*
 * Coroutine body that writes one AppState log line naming the absolute path of a prepared log
 * file. invoke builds a fresh task for the given completion and runs invokeSuspend at once, which
 * never suspends, so the line is logged synchronously and Unit is returned.
 */
package app.ui;

import com.fenvatec.network.goldigapp.AppState;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.io.File;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LogPrepareTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public LogPrepareTask(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LogPrepareTask(this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LogPrepareTask logPrepareTask = (LogPrepareTask) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        logPrepareTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed Result passed in is rethrown here before anything is logged.
        kotlin.ResultKt.throwOnFailure(result);
        AppState.log("Log file prepared at: " + this.file.getAbsolutePath());
        return Unit.INSTANCE;
    }
}
