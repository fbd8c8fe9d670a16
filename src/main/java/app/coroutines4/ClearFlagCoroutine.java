/*
 * A two-argument suspend lambda that, when run, sets its owner's endOfStream flag back to false
 * and finishes without ever suspending.
 */
package app.coroutines4;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ClearFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BufferMediator owner;

    public ClearFlagCoroutine(BufferMediator owner, Continuation completion) {
        super(2, completion);

        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearFlagCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a fresh instance bound to the same owner with the given continuation, then runs
        // its body at once with Unit as the input.
        return ((ClearFlagCoroutine) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows the failure if the coroutine was resumed with one, so endOfStream is left
        // untouched in that case.
        ResultKt.throwOnFailure(result);

        this.owner.endOfStream = false;

        return Unit.INSTANCE;
    }
}
