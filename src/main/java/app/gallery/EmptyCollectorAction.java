/*
 * A suspend lambda taking a Sink that finishes in one step. create binds a new instance to the
 * given continuation and stores the received argument in state. invoke casts its arguments, builds
 * that instance and runs it at once.
 */
package app.gallery;

import app.reel.sink.Sink;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyCollectorAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    /**
     * n is the lambda arity passed to SuspendLambda; create always uses 2.
     */
    public EmptyCollectorAction(final int n, final kotlin.coroutines.Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        final EmptyCollectorAction emptyCollectorAction = new EmptyCollectorAction(2, continuation);
        emptyCollectorAction.state = o;
        return emptyCollectorAction;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((EmptyCollectorAction) this.create((Sink) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before state is read; otherwise the body completes
        // with Unit without suspending.
        kotlin.ResultKt.throwOnFailure(o);
        final Sink sink = (Sink)this.state;
        return Unit.INSTANCE;
    }
}
