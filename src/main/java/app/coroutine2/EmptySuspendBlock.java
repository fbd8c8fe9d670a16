/*
 * Coroutine body of two arguments that does no work: when run it only rethrows a failed resume
 * result and otherwise completes with Unit.
 */
package app.coroutine2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EmptySuspendBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public EmptySuspendBlock(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Ignores the value and builds a fresh instance bound to the given continuation, with
        // arity 2.
        return new EmptySuspendBlock(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Starts the body at once, resuming it with Unit as a successful result.
        return ((EmptySuspendBlock) this.create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
