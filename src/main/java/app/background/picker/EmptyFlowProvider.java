package app.background.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;

/**
 * One-argument suspend lambda that always returns an empty flow, which completes without emitting
 * anything.
 */
public final class EmptyFlowProvider extends ok.j implements Function1 {

    @Override
    public final mk.a_2 create(final mk.a_2 continuation) {
        return new EmptyFlowProvider(1, continuation);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((EmptyFlowProvider) create((mk.a_2) o)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        final nk.a_2 coroutine_SUSPENDED = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(o);
        o = FlowKt.emptyFlow();
        return o;
    }

    public EmptyFlowProvider(final int n, final mk.a_2 continuation) {
        super(n, continuation);
    }
}
