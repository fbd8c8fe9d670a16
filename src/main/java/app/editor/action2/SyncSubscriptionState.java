/*
 * Coroutine body that copies a stored color into the selected color and then sends an index
 * update, but only when the isPremium state holds true. It reads every value from MutableState
 * holders at run time, so it sees whatever was last written to them. It finishes in a single pass
 * with no suspension point.
 */
package app.editor.action2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import graphics.ColorValue;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import material.MediaLoader;
import kotlin.ResultKt;
import app.reel.sink.Sink;

public final class SyncSubscriptionState
    extends SuspendLambda
    implements Function2 {

    public final MediaLoader padding;

    public final androidx.compose.runtime.MutableState isPremium;

    public final androidx.compose.runtime.MutableState subscriptionState;

    public final androidx.compose.runtime.MutableState selectedState;

    public final androidx.compose.runtime.MutableState onEvent;

    public SyncSubscriptionState(
            final MediaLoader padding,
            final androidx.compose.runtime.MutableState isPremium,
            final androidx.compose.runtime.MutableState subscriptionState,
            final androidx.compose.runtime.MutableState selectedState,
            final androidx.compose.runtime.MutableState onEvent,
            final Continuation $completion) {
        super(2, $completion);
        this.padding = padding;
        this.isPremium = isPremium;
        this.subscriptionState = subscriptionState;
        this.selectedState = selectedState;
        this.onEvent = onEvent;
    }

    @Override
    public final Continuation create(
            final Object value,
            final Continuation completion) {
        androidx.compose.runtime.MutableState selected;
        selected = this.selectedState;
        var i = this.onEvent;
        // The value argument is ignored; the new instance takes only the captured states and the
        // completion.
        return new SyncSubscriptionState(this.padding,
            this.isPremium, this.subscriptionState, selected, i, completion);
    }

    @Override
    public final Object invoke(
            final Object scope,
            final Object continuation) {
        return ((SyncSubscriptionState) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(
            final Object $result) {
        final var it = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Does nothing while the MediaLoader reports visible; the copy happens only when it is
        // not.
        if (this.padding.isVisible()) {
            return Unit.INSTANCE;
        }
        final var elvis = this.isPremium.getValue();
        // The state value is cast straight to Boolean, so it must hold a non-null Boolean or this
        // line throws.
        if (((Boolean) elvis).booleanValue()) {
            final var type = (ColorValue) this.subscriptionState.getValue();
            // A null subscriptionState value skips both the color update and the event.
            if (type != null) {
                this.selectedState
                    .setValue(new ColorValue(type.value));
                final var collector = (Sink) this.onEvent.getValue();
                // A fixed index 3 is sent only after the selected color has been written, so the
                // color is already stored when the event goes out.
                collector.invoke(new UpdateSelectedColorIndex(3));
            }
        }
        return Unit.INSTANCE;
    }
}
