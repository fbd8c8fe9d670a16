/*
 * A one-step coroutine body that records an analytics MediaShown event for the picker's context.
 * create copies the captured source and owner into a new instance and stores the received Sink in
 * state. invoke builds that instance and runs it at once. invokeSuspend maps the ShownState
 * context to a ViewContext and tracks it through the owner's Analytics without suspending, then
 * returns Unit.
 */
package app.gallery;

import app.analytics.events2.Analytics;
import app.analytics.events2.MediaShown;
import app.analytics.events2.ViewContext;
import app.reel.sink.Sink;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SendEditorEventAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleryViewModel owner;
    public final PickerState source;
    public Object state;

    /**
     * The parameters come in the order source then owner, the reverse of the field order; create
     * passes them the same way.
     */
    public SendEditorEventAction(final PickerState source, final GalleryViewModel owner, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        final SendEditorEventAction sendEditorEventAction = new SendEditorEventAction(this.source, this.owner, continuation);
        sendEditorEventAction.state = o;
        return sendEditorEventAction;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((SendEditorEventAction) this.create((Sink) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any event is tracked.
        kotlin.ResultKt.throwOnFailure(o);
        final Sink sink = (Sink)this.state;
        final Analytics analytics = this.owner.getAnalytics();
        final ViewContext viewContext;
        // The source must be a ShownState or the cast fails. Only ordinals 0 to 3 are accepted
        // and any other throws, so a new act constant needs its own case here.
        switch (((ShownState) this.source).getContext().ordinal()) {
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            // The mapping is: ordinal 0 gives MediaButton, 1 gives ReelsMakerInitial, 2 gives
            // ReelsMakerEditing and 3 gives RemoveBg. The order of the cases here does not matter.
            case 3: {
                viewContext = ViewContext.RemoveBg;
                break;
            }
            case 2: {
                viewContext = ViewContext.ReelsMakerEditing;
                break;
            }
            case 1: {
                viewContext = ViewContext.ReelsMakerInitial;
                break;
            }
            case 0: {
                viewContext = ViewContext.MediaButton;
                break;
            }
        }
        // Exactly one MediaShown event is tracked per run.
        analytics.track(new MediaShown(viewContext));
        return Unit.INSTANCE;
    }
}
