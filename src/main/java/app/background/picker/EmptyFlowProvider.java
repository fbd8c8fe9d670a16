/*
 * Suspend lambda with one parameter, a continuation, that always returns an empty Flow. invoke
 * builds a fresh instance through create and runs invokeSuspend at once. It never suspends, so the
 * caller gets the flow directly.
 */
package app.background.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;

public final class EmptyFlowProvider extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {

    @Override
    public final kotlin.coroutines.Continuation create(final kotlin.coroutines.Continuation continuation) {
        // The arity of 1 matches Function1: the continuation is the only argument.
        return new EmptyFlowProvider(1, continuation);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EmptyFlowProvider) create((kotlin.coroutines.Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // throwOnFailure above rethrows a failed resume value before the flow is created.
        o = FlowKt.emptyFlow();
        return o;
    }

    public EmptyFlowProvider(final int n, final kotlin.coroutines.Continuation continuation) {
        super(n, continuation);
    }
}
