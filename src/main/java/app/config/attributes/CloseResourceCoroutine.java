/*
 * Suspend lambda that takes an Either and closes the ResourceCloser held on its Right side. A Left
 * produces no action. It completes with Unit without suspending.
 */
package app.config.attributes;

import arrow.core.Either;
import arrow.core.Either.Right;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CloseResourceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;

    /**
     * create copies the lambda with its argument stored in scope, and invoke runs that copy at
     * once with Unit, the standard way a Kotlin suspend lambda is started.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CloseResourceCoroutine closeResourceCoroutine = new CloseResourceCoroutine(2, continuation);
        closeResourceCoroutine.scope = value;
        return closeResourceCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object resultArg, Object continuation) {
        return ((CloseResourceCoroutine) create((Either) resultArg, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value carries a failure, before the body runs.
        ResultKt.throwOnFailure(value);
        Either result = (Either) this.scope;
        result.getClass();
        // For a Right, the value must be a ResourceCloser or the cast throws ClassCastException,
        // and the Either returned by close is not used.
        if (result instanceof Right) {
            ((ResourceCloser) ((Right) result).getValue()).close();
        }
        return Unit.INSTANCE;
    }

    public CloseResourceCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
