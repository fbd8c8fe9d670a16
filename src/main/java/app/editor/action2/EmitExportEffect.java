/*
 * Suspend lambda that reports a resolution change. create copies the captured view model and
 * action into a new instance bound to the Sink receiver, invoke runs that copy straight away, and
 * invokeSuspend tracks a RemoveBgRatio built from the action's analyticsValue.
 */
package app.editor.action2;

import app.analytics.events2.RemoveBgRatio;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.reel.sink.Sink;

/**
 * Coroutine body that records a RemoveBgRatio analytics event for a ResolutionChanged
 * action. It completes on the first call without suspending.
 */
public final class EmitExportEffect
    extends SuspendLambda
    implements Function2<Object, Object, Object> {

    public final RemoveBgEditorViewModel viewModel;

    public Object value;

    public final ExportAction event;

    public EmitExportEffect(
            final Continuation $completion,
            final RemoveBgEditorViewModel viewModel,
            final ExportAction event) {
        // Arity two: the Sink receiver plus the completion continuation.
        super(2, $completion);
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public final Continuation create(
            final Object value,
            final Continuation completion) {
        var viewmodel = this.viewModel;
        var it = this.event;
        final var lifecycleOwner = new EmitExportEffect(completion, viewmodel, it);
        // Stores the receiver for this run; invokeSuspend reads it back as a Sink.
        lifecycleOwner.value = value;
        return lifecycleOwner;
    }

    @Override
    public final Object invoke(
            final Object lifecycle,
            final Object continuation) {
        return ((EmitExportEffect) create((Sink) lifecycle, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(
            final Object $result) {
        final var it = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any tracking happens.
        ResultKt.throwOnFailure($result);
        final var emitter = (Sink) this.value;
        // Only a ResolutionChanged action is accepted here; any other ExportAction fails this
        // cast.
        final var dimensionsDp = (ResolutionChanged) this.event;
        this.viewModel.analytics.track(new RemoveBgRatio(dimensionsDp.analyticsValue));
        return Unit.INSTANCE;
    }

}
