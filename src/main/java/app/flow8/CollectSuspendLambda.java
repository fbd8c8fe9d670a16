package app.flow8;

import app.reel.sink.Sink;
import app.update2.UpdateState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectSuspendLambda extends ok.j implements Function2 {

    public Object value;

    public final Sink sink;

    public CollectSuspendLambda(Sink sink, mk.a_2 continuation) {
        super(2, continuation);
        this.sink = sink;
    }

    @Override
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        CollectSuspendLambda collectSuspendLambda = new CollectSuspendLambda(this.sink, continuation);
        // The collected UpdateState arrives through create, not invokeSuspend, so it is stored in
        // value first.
        collectSuspendLambda.value = obj;
        return collectSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectSuspendLambda) create((UpdateState) obj, (mk.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nk.a_2 suspended = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(obj);
        UpdateState state = (UpdateState) this.value;
        // Each collected state is wrapped in a new UpdateStateEvent and handed to the sink without
        // suspending. An element that is not an UpdateState fails on the cast in invoke.
        UpdateStateEvent event = new UpdateStateEvent(state);
        this.sink.invoke(event);
        return Unit.a;
    }
}
