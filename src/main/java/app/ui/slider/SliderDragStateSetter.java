/*
 * Writes a fixed Boolean into a shared MutableState as a three-argument suspend callback. Kind 0
 * writes true, and kind 1, kind 2 or any other value writes false. invoke checks the type of the
 * second argument and then runs a fresh instance of the same kind and state with the given
 * continuation, which finishes without suspending.
 */
package app.ui.slider;

import app.callbacks.Callback;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.ui.geometry.Offset;


import kotlin.ResultKt;

import kotlin.Unit;

public final class SliderDragStateSetter extends SuspendLambda implements Callback {
    /**
     * invoke and invokeSuspend both switch on this value, and any value other than 0 and 1 takes
     * the default branch.
     */
    public final int kind;
    public final androidx.compose.runtime.MutableState $state;

    public SliderDragStateSetter(androidx.compose.runtime.MutableState mutableState2, Continuation continuation, int i) {
        super(3, continuation);
        this.kind = i;
        this.$state = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // The cast makes an argument that is not an Offset fail with ClassCastException
                // before the state changes.
                Offset offset = (Offset) obj2;
                return new SliderDragStateSetter(this.$state, (Continuation) obj3, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                ((Number) obj2).floatValue();
                return new SliderDragStateSetter(this.$state, (Continuation) obj3, 1).invokeSuspend(Unit.INSTANCE);
            default:
                ((Number) obj2).floatValue();
                return new SliderDragStateSetter(this.$state, (Continuation) obj3, 2).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume value is rethrown before the state is touched.
                ResultKt.throwOnFailure(obj);
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
