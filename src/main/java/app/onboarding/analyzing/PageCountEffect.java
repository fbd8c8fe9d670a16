/*
 * Coroutine body that, when invoked with a Sink, sends one ReelSelectionShown analytics event for
 * the selected template through the view model's analytics tracker. The event carries the
 * template's name, its premium type converted to a plan tier, and its frame count.
 */
package app.onboarding.analyzing;

import app.analytics.events2.PlanTierKt;
import app.analytics.events2.ReelSelectionShown;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.reel.model.ReelTemplate;

import app.reel.sink.Sink;

public final class PageCountEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled by create with the value invoke receives, which invoke first casts to Sink.
     */
    public Object sink;
    public final TemplateSelectedEvent state;
    public final ReelTemplatesViewModel viewModel;

    /**
     * The continuation comes first in this constructor, unlike the other effect constructors in
     * this package.
     */
    public PageCountEffect(kotlin.coroutines.Continuation continuation, ReelTemplatesViewModel viewModel, TemplateSelectedEvent state) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        PageCountEffect effect = new PageCountEffect(continuation, this.viewModel, this.state);
        effect.sink = value;
        return effect;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PageCountEffect)this.create(((Sink)value), ((kotlin.coroutines.Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure in result before the event is built.
        kotlin.ResultKt.throwOnFailure(result);
        Sink scope = (Sink)this.sink;
        TemplateSelectedEvent selected = this.state;
        ReelTemplate template = selected.getTemplate();
        // The page count is the number of the template's frames.
        this.viewModel.getAnalytics().track(new ReelSelectionShown(template.getName(), PlanTierKt.toPlanTier(template.getPremiumType()), selected.getTemplate().getFrames().size()));
        return Unit.INSTANCE;
    }
}
