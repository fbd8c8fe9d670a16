/*
 * Coroutine body of arity two that logs one export message and finishes without suspending. invoke
 * builds a fresh copy through create, which carries over only the message, and then runs
 * invokeSuspend on that copy at once.
 */
package app.reel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.logging.Logger2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ExportLogSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String message;
    public ExportLogSuspend(String str, Continuation continuation) {
        super(2, continuation);
        this.message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportLogSuspend(message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportLogSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before anything is logged.
        ResultKt.throwOnFailure(obj);
        // MessageThunk with id 0 supplies the text "Export Reel preview: " plus the message as a
        // Function0, so the string is built only when invoked.
        Logger2.INSTANCE.log(null, new MessageThunk(message, 0), 3);
        return Unit.INSTANCE;
    }
}
