/*
 * Coroutine lambda that moves a PaywallStateHolder into its prepare step. It passes RenderMode.CTA
 * to the holder's stateHolder, sets the step to Prepare and turns ctaEnabled on, then completes
 * without suspending.
 */
package app.flow8;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PrepareSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final PaywallStateHolder holder;

    public PrepareSuspendLambda(PaywallStateHolder paywallStateHolder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.holder = paywallStateHolder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is not kept; a run needs only the holder.
        return new PrepareSuspendLambda(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so any other type throws ClassCastException.
        return ((PrepareSuspendLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result, so none of the three state writes happen after a failed
        // resume.
        kotlin.ResultKt.throwOnFailure(obj);
        PaywallStateHolder paywallStateHolder = this.holder;
        // The writes run in a fixed order: render mode, then step, then ctaEnabled.
        paywallStateHolder.stateHolder.e1(RenderMode.CTA);
        paywallStateHolder.setStep(PageIndexResult.Prepare);
        paywallStateHolder.ctaEnabled.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
