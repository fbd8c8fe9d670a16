/*
 * Coroutine lambda that receives an UpdateState, wraps it in an UpdateStateEvent and hands it to
 * sink. It completes in one step without suspending. create binds the argument and invoke runs it.
 */
package app.flow8;

import app.reel.sink.Sink;
import app.update2.UpdateState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Argument bound by create; invokeSuspend casts it back to UpdateState.
     */
    public Object value;

    public final Sink sink;

    public CollectSuspendLambda(Sink sink, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        CollectSuspendLambda collectSuspendLambda = new CollectSuspendLambda(this.sink, continuation);
        collectSuspendLambda.value = obj;
        return collectSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to UpdateState, so a value of any other type throws
        // ClassCastException before sink is reached.
        return ((CollectSuspendLambda) create((UpdateState) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so sink only sees successful runs.
        kotlin.ResultKt.throwOnFailure(obj);
        UpdateState state = (UpdateState) this.value;
        UpdateStateEvent event = new UpdateStateEvent(state);
        this.sink.invoke(event);
        return Unit.INSTANCE;
    }
}
