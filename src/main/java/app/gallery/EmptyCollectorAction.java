package app.gallery;

import app.reel.sink.Sink;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * This collector step stores the incoming Sink and completes at once with Unit, without acting on
 * it.
 */
public final class EmptyCollectorAction extends ok.j implements Function2 {
    public Object state;

    public EmptyCollectorAction(final int n, final mk.a_2 continuation) {
        super(n, continuation);
    }

    @Override
    public final mk.a_2 create(final Object o, final mk.a_2 continuation) {
        // Copies always use arity 2, whatever n this instance was built with.
        final EmptyCollectorAction emptyCollectorAction = new EmptyCollectorAction(2, continuation);
        emptyCollectorAction.state = o;
        return emptyCollectorAction;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((EmptyCollectorAction) this.create((Sink) o, (mk.a_2) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(o);
        final Sink sink = (Sink)this.state;
        return Unit.INSTANCE;
    }
}
