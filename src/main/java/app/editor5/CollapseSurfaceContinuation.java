/*
 * Runs once as a coroutine body. If the surface size held in one Compose state is a
 * CollapsedSurfaceSize, it sends CollapseEvent.INSTANCE to the Function1 callback held in the
 * other state. It never suspends and returns Unit whether or not the event is sent.
 */
package app.editor5;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.editor.render.CollapsedSurfaceSize;
import app.editor.render.SurfaceSize;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CollapseSurfaceContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Holds the Function1 callback that receives the collapse event.
     */
    public final androidx.compose.runtime.MutableState $state;
    /**
     * Holds the SurfaceSize that each run checks.
     */
    public final androidx.compose.runtime.MutableState $surfaceSize;

    /**
     * The callback state comes first and the size state second, the reverse of the field order;
     * create passes them in this same order.
     */
    public CollapseSurfaceContinuation(androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$surfaceSize = mutableState;
        this.$state = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each call builds a fresh instance through create and starts it with Unit as the resume
        // value.
        return ((CollapseSurfaceContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CollapseSurfaceContinuation(this.$state, this.$surfaceSize, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before either state is read.
        ResultKt.throwOnFailure(obj);
        int layoutMode = StoriesMakerComposables.layoutMode;
        // Both states are read when the body runs, so the check uses the size at that moment, not
        // at construction.
        if ((SurfaceSize) this.$surfaceSize.getValue() instanceof CollapsedSurfaceSize) {
            ((Function1) this.$state.getValue()).invoke(CollapseEvent.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
