/*
 * Suspend lambda that turns each Boolean it receives into an UpdateSubscriptionState event on the
 * view model's event sink. create stores the Boolean in a fresh instance, invoke runs that
 * instance immediately, and invokeSuspend sends the event and returns without suspending.
 */
package app.editor.action2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.reel.sink.StoreEventSink;

public final class UpdateSubscriptionLambda
    extends SuspendLambda
    implements Function2 {

    public final RemoveBgEditorViewModel viewModel;

    public boolean isActive;

    public UpdateSubscriptionLambda(
            final RemoveBgEditorViewModel viewModel,
            final Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(
            final Object value,
            final Continuation completion) {
        var i = new UpdateSubscriptionLambda(this.viewModel, completion);
        // Unboxing throws if value is not a non-null Boolean.
        i.isActive = ((Boolean) value).booleanValue();
        return i;
    }

    @Override
    public final Object invoke(
            final Object lifecycle,
            final Object continuation) {
        final var active = (Boolean) lifecycle;
        // The unboxed result is discarded; the call only makes a null argument fail here, before
        // create runs.
        active.booleanValue();
        return ((UpdateSubscriptionLambda) create(active, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(
            final Object $result) {
        CoroutineSingletons mode;
        mode = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The flag is captured before the event is built, so the event carries the value this
        // instance was created with.
        final var collector = this.isActive;
        ((StoreEventSink) this.viewModel.getEventSink())
            .invoke(new UpdateSubscriptionState(collector));
        return Unit.INSTANCE;
    }
}
