/*
 * Suspend lambda of two parameters. When run, it calls Consumer2.consume with the two objects
 * captured at construction and finishes with Unit without suspending.
 */
package app.reel.sink;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ConsumeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final Consumer2 consumer;
    public final Object first;
    public final Object second;
    
    public ConsumeTask(Consumer2 consumer, Object first, Object second, Continuation continuation) {
        super(2, continuation);
        this.consumer = consumer;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Ignores value and copies the captured consumer and objects into a fresh instance bound
        // to completion.
        return new ConsumeTask(this.consumer, this.first, this.second, completion);
    }
    
    @Override
    public final Object invoke(Object scope, Object completion) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // fail; the new instance runs at once with Unit.
        return ((ConsumeTask) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so consume is skipped in that case.
        ResultKt.throwOnFailure(obj);
        this.consumer.consume(this.first, this.second);
        return Unit.INSTANCE;
    }
}
