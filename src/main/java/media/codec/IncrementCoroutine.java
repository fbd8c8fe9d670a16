/*
 * Suspend lambda that raises bufferManager.flushGeneration by one and returns the new value.
 * invoke makes a fresh copy for the given completion and runs it at once, and it never suspends.
 */
package media.codec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class IncrementCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public IncrementCoroutine(FrameBufferManager bufferManager, Continuation completion) {
        super(2, completion);
        this.bufferManager = bufferManager;
    }

    public final FrameBufferManager bufferManager;



    @Override
    public Object invokeSuspend(Object receiver) {
        CoroutineSingletons __COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the counter changes.
        ResultKt.throwOnFailure(receiver);
        // The increment comes before the read, so starting from 3 the field becomes 4 and 4 is
        // returned.
        this.bufferManager.flushGeneration++;
        return this.bufferManager.flushGeneration;
    }

    @Override
    public Continuation create(Object receiver, Continuation barFactory) {
        return new IncrementCoroutine(this.bufferManager, barFactory);
    }

    @Override
    public Object invoke(Object receiver, Object barFactory) {
        return ((IncrementCoroutine) create(
                (CoroutineScope) receiver,
                (Continuation) barFactory
        )).invokeSuspend(Unit.INSTANCE);
    }
}
