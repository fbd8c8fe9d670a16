/*
 * Suspend function of three arguments whose kind picks its behaviour: kind 0 reports whether the
 * first argument, an Either, is a Left, and any other kind returns the second argument unchanged.
 * invoke builds a fresh instance with the same kind, stores the chosen argument in value and runs
 * invokeSuspend at once, so the result comes straight back without suspending.
 */
package app.paywall;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import arrow.core.Either.Left;
import arrow.core.Either;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;

public final class PairLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object value;
    /**
     * Set at construction and copied into each instance that invoke creates; 0 selects the Left
     * check.
     */
    public final int kind;

    public PairLambda(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        if (this.kind != 0) {
            Continuation completion = (Continuation) third;
            PairLambda lambda = new PairLambda(3, 1, completion);
            // For kinds other than 0 only the second argument is kept; the first is ignored.
            lambda.value = second;
            return lambda.invokeSuspend(Unit.INSTANCE);
        }
        Either result = (Either) first;
        Either mainData = (Either) second;
        Continuation completion = (Continuation) third;
        PairLambda lambda = new PairLambda(3, 0, completion);
        lambda.value = result;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.kind != 0) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if obj is a failed Result; invoke passes Unit, so this does not throw on
            // that path.
            ResultKt.throwOnFailure(obj);
            return this.value;
        }
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Either unwrapResult = (Either) this.value;
        // Example: a stored Left(x) gives true and a Right(y) gives false, returned as a boxed
        // Boolean.
        return unwrapResult instanceof Left;
    }
}
