/*
 * Coroutine body that takes a Sink argument: create stores it on a fresh instance, and
 * invokeSuspend reads it back as a Sink, then completes with Unit without suspending.
 */
package app.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.reel.sink.Sink;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SinkCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object sink;

    @Override 
    public Continuation create(Object obj, Continuation continuation) {
        SinkCollector collector = new SinkCollector(2, continuation);
        collector.sink = obj;
        return collector;
    }

    @Override 
    public Object invoke(Object obj, Object obj2) {
        // The Sink cast runs here, so an argument that is not a Sink throws ClassCastException
        // before any instance is created.
        return ((SinkCollector) create((Sink) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Sink onSubAction = (Sink) this.sink;
        return Unit.INSTANCE;
    }

    /**
     * The arity passed to SuspendLambda comes from the caller, while create always passes 2.
     */
    public SinkCollector(int i, Continuation continuation) {
        super(i, continuation);
    }
}
