package app.flow8;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that moves the paywall into its prepare step. It has no suspension point, so one
 * invokeSuspend call finishes it.
 */
public final class PrepareSuspendLambda extends ok.j implements Function2 {

    public final PaywallStateHolder holder;

    public PrepareSuspendLambda(PaywallStateHolder paywallStateHolder, mk.a_2 continuation) {
        super(2, continuation);
        this.holder = paywallStateHolder;
    }

    @Override
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        // Each start gets a new instance bound to the same holder.
        return new PrepareSuspendLambda(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrepareSuspendLambda) create((CoroutineScope) obj, (mk.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        nk.a_2 suspended = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(obj);
        PaywallStateHolder paywallStateHolder = this.holder;
        // The order is kept as written: render mode becomes CTA, then the step becomes Prepare,
        // and the CTA is enabled last.
        paywallStateHolder.stateHolder.e1(RenderMode.CTA);
        paywallStateHolder.setStep(PageIndexResult.Prepare);
        paywallStateHolder.ctaEnabled.setValue(Boolean.TRUE);
        return Unit.a;
    }
}
