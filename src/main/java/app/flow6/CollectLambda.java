package app.flow6;

import app.reel.sink.Sink;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectLambda extends ok.j implements Function2 {
    public Object value;
    public final Sink action;

    public CollectLambda(Sink sink, mk.a_2 completion) {
        super(2, completion);
        this.action = sink;
    }

    /**
     * Each invocation gets a fresh instance holding its own value, so separate calls never share
     * state.
     */
    @Override
    public final mk.a_2 create(Object value, mk.a_2 completion) {
        CollectLambda collectLambda = new CollectLambda(this.action, completion);
        collectLambda.value = value;
        return collectLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((CollectLambda) create((Sl.c_2) p1, (mk.a_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Never suspends. It wraps the collected value in a ByteBufferResource, hands it straight to
     * the sink and returns Unit.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        nk.a_2 suspended = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(result);
        ByteBufferResource byteBufferResource = new ByteBufferResource((Sl.c_2) this.value);
        this.action.invoke(byteBufferResource);
        return Unit.INSTANCE;
    }
}
