/*
 * Suspend lambda taking a Uri2 that sends a NeighborPoint event carrying the URI string to the
 * view model's sink. invoke unwraps the Uri2 and wraps its string in a new Uri2 before create
 * stores it, then runs invokeSuspend directly, returning Unit without suspending. The event goes
 * to whatever sink the view model returns at the moment of the call.
 */
package paywall.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.datatypes.Uri2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.reel.sink.Sink;
import app.reel.sink.StoreEventSink;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final RemoveBackgroundIntroViewModel viewModel;

    public NavigateCoroutine(RemoveBackgroundIntroViewModel removeBackgroundIntroViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = removeBackgroundIntroViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        NavigateCoroutine coroutine = new NavigateCoroutine(this.viewModel, continuation);
        // Each call gets its own instance holding its own URI.
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object uriArg, Object continuationArg) {
        // Throws ClassCastException if the first argument is not a Uri2.
        String uri = ((Uri2) uriArg).value;
        Continuation continuation = (Continuation) continuationArg;
        return ((NavigateCoroutine) create(new Uri2(uri), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj is a failed Result; invoke passes Unit, so this does not throw on that
        // path.
        ResultKt.throwOnFailure(obj);
        String normalUri = ((Uri2) this.value).value;
        // The sink is cast to StoreEventSink on the next lines; any other Sink implementation
        // throws ClassCastException.
        Sink targetPath = this.viewModel.getSink();
        NeighborPoint event = new NeighborPoint(normalUri);
        ((StoreEventSink) targetPath).invoke(event);
        return Unit.INSTANCE;
    }
}
