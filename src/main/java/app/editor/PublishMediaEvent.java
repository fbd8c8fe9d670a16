/*
 * Suspend lambda that records a FilterApplied analytics event for a picker selection. It derives
 * the media type from the session's mode and reads the filter of the selected item. It then sends
 * both, with the FreeMedia placement, to the Analytics sink. Nothing is tracked when either the
 * media type or the filter is null, and the lambda never suspends.
 */
package app.editor;

import app.analytics.events2.Analytics;
import app.analytics.events2.FilterApplied;
import app.analytics.events2.MediaPlacement;
import app.analytics.events2.MediaType;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.editor.menu.Session2;
import app.filter4.PickerEvent;
import app.filter4.Selected;
import com.landetia.android.app.core.model.data.FilterName;
import kotlin.ResultKt;
import app.util4.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PublishMediaEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Analytics sink;
    public final Session2 state;
    public final PickerEvent source;

    public PublishMediaEvent(Analytics sink, Session2 state, PickerEvent source, Continuation completion) {
        super(2, completion);
        this.sink = sink;
        this.state = state;
        this.source = source;
    }

    @Override
    public final Continuation create(Object other, Continuation continuation) {
        Session2 state = this.state;
        return new PublishMediaEvent(this.sink, state, this.source, continuation);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        return ((PublishMediaEvent)this.create((CoroutineScope)value, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The placement is fixed, so every event from this lambda reports FreeMedia.
        MediaPlacement mediaPlacement = MediaPlacement.FreeMedia;
        MediaType mediaType = StateHandler.toMediaType(this.state.getMode());
        // If the mode has no MediaType mapping, the run ends without an event.
        if (mediaType != null) {
            // source is cast to Selected without a check, so the captured event must be a
            // Selected; any other PickerEvent fails with ClassCastException here.
            FilterName filter = ((Selected)this.source).getItem().getFilter();
            if (filter != null) {
                // The event carries the filter's name string from CommonUtils.filterName, not the
                // FilterName object.
                String filterName = CommonUtils.filterName(filter);
                FilterApplied data = new FilterApplied(mediaPlacement, mediaType, filterName);
                this.sink.track(data);
            }
        }

        return Unit.INSTANCE;
    }
}
