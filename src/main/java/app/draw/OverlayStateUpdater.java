/*
 * Copies an overlay description into the mutable fields of a SelectionState from a coroutine body
 * that runs straight through without suspending. A Border enables and shows the state, clears the
 * pressed, rotating and hovered flags and installs the border's delete, replace and shift
 * callbacks. An OverlayConfig instead clears the anchor and last point, sets every flag true,
 * stores its mask as the selected index and hides the state. Any other OverlayModel throws
 * FailureException.
 */
package app.draw;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import reels.ControlsCallback;

import app.util3.FailureException;

public final class OverlayStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OverlayModel overlay;
    public final SelectionState state;


    public OverlayStateUpdater(OverlayModel overlay, SelectionState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.overlay = overlay;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Builds a fresh instance per start with the same overlay and state; the value argument is
        // ignored.
        return new OverlayStateUpdater(this.overlay, state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is only cast, not used; the new instance runs at once with Unit as its resume
        // value.
        return ((OverlayStateUpdater) this.create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any state is touched.
        kotlin.ResultKt.throwOnFailure(result);
        OverlayModel model = this.overlay;
        Boolean falseValue;
        boolean trueValue;

        if (model instanceof Border) {
            Border border = (Border) model;
            Function1 replaceCallback = border.getOnReplace();
            Function1 deleteCallback = border.getOnDelete();
            Function2 shiftCallback = border.getOnShiftChanged();
            falseValue = Boolean.FALSE;
            this.state.isPressed().setValue(falseValue);
            this.state.isRotating().setValue(falseValue);
            this.state.isHovered().setValue(falseValue);
            this.state.getSelectedIndex().setIntValue(0);
            trueValue = Boolean.TRUE;
            this.state.isActive().setValue(trueValue);
            // Stores the delete callback in the anchor-point slot and the replace callback in the
            // last-point slot; readers of these slots depend on this pairing.
            this.state.getAnchorPoint().setValue(deleteCallback);
            this.state.getLastPoint().setValue(replaceCallback);
            this.state.isVisible().setValue(trueValue);
            this.state.getOnRotateCallback().setValue(shiftCallback);

        } else {
            if (!(model instanceof OverlayConfig)) {
                throw new FailureException(0);
            }

            OverlayConfig overlay = (OverlayConfig) model;
            int mask = overlay.mask;
            trueValue = Boolean.TRUE;
            ControlsCallback onUpdate = overlay.onUpdate;
            this.state.getAnchorPoint().setValue(null);
            this.state.getLastPoint().setValue(null);
            this.state.isActive().setValue(trueValue);
            this.state.isPressed().setValue(trueValue);
            this.state.isRotating().setValue(trueValue);
            this.state.isHovered().setValue(trueValue);
            // The whole mask becomes the selected index; the Border branch resets it to 0.
            this.state.getSelectedIndex().setIntValue(mask);
            this.state.getOnChangeCallback().setValue((Function2) onUpdate);
            falseValue = Boolean.FALSE;
            this.state.isVisible().setValue(falseValue);
        }

        return Unit.INSTANCE;
    }
}
