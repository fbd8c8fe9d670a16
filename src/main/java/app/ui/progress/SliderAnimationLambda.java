/*
 * Suspend callback that takes a velocity and settles a PluginHost between DecodeOptions.Idle and
 * DecodeOptions.Processing. invoke copies the captured range, host, callbacks and states into a
 * new instance that carries the velocity, and runs it at once. invokeSuspend picks a direction,
 * switches state only when it really changes, and fires the matching callback. It always sets
 * visible to true.
 */
package app.ui.progress;

import callbacks.Callback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.EditorContentLambda;
import app.egl.PluginHost;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

public final class SliderAnimationLambda extends SuspendLambda implements Callback {
    public final IntRange range;
    public final PluginHost store;
    public float progress;
    public final Function0 onIdle;
    public final Function0 onProcessing;
    public final androidx.compose.runtime.MutableState progressState;
    public final androidx.compose.runtime.MutableState visible;

    public SliderAnimationLambda(IntRange intRange, PluginHost pluginHost, Function0 function0, Function0 function02, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState mutableState, Continuation continuation) {
        super(3, continuation);
        this.range = intRange;
        this.store = pluginHost;
        this.onIdle = function0;
        this.onProcessing = function02;
        this.progressState = state;
        this.visible = mutableState;
    }

    /**
     * Arity 3 matches the scope, boxed float and continuation received here. A fresh instance per
     * call keeps progress separate for each invocation.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object floatValue, Object continuation) {
        float value = ((Number) floatValue).floatValue();
        Function0 function0 = this.onIdle;
        Function0 function02 = this.onProcessing;
        SliderAnimationLambda lambda = new SliderAnimationLambda(this.range, this.store, function0, function02, this.progressState, this.visible, (Continuation) continuation);
        lambda.progress = value;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        float f = this.progress;
        float position = EditorContentLambda.unboxInt(this.progressState);
        // Example with range 0..100: halfRange is 50, so any velocity above 400 in size decides by
        // its own sign. At velocity 100 and position 30, 30 minus the midpoint 50 gives direction
        // -1.
        float halfRange = (this.range.getLast() - this.range.getFirst()) / 2.0f;
        // a fast fling follows its own direction, a slow one the position against the range midpoint
        float direction = Math.abs(f) > 8.0f * halfRange ? Math.signum(f) : Math.signum(position - (this.range.getFirst() + halfRange));
        // A direction of exactly zero, a slow release right on the midpoint, takes the else branch
        // and ends in Idle.
        if (direction > 0.0f) {
            // Only an Idle host moves to Processing, so repeated positive calls fire onIdle just
            // once.
            if (this.store.getState() == DecodeOptions.Idle) {
                this.store.setState(DecodeOptions.Processing);
                this.onIdle.invoke();
            }
        } else if (this.store.getState() != DecodeOptions.Idle) {
            this.store.setState(DecodeOptions.Idle);
            this.onProcessing.invoke();
        }
        this.visible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
