/*
 * A suspend lambda that takes a PersistentList, wraps it in a ByteBufferResource and hands that to
 * the captured Sink, finishing without suspending. invoke makes a fresh copy through create, which
 * stores the list in value, then runs invokeSuspend with Unit.
 */
package app.flow6;

import app.reel.sink.Sink;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.PersistentList;

public final class CollectLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final Sink action;

    public CollectLambda(Sink sink, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.action = sink;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        CollectLambda collectLambda = new CollectLambda(this.action, completion);
        collectLambda.value = value;
        return collectLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a PersistentList and the second a Continuation; any other
        // type fails the casts with ClassCastException.
        return ((CollectLambda) create((PersistentList) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if a failure result is passed in; invoke always passes Unit, so calls through
        // invoke never take that path.
        kotlin.ResultKt.throwOnFailure(result);
        ByteBufferResource byteBufferResource = new ByteBufferResource((PersistentList) this.value);
        this.action.invoke(byteBufferResource);
        return Unit.INSTANCE;
    }
}
