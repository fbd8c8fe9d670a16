/*
 * Records an analytics event each time it runs as a two-argument suspend lambda over a Sink.
 * invoke casts the Sink and continuation and calls create, which builds a fresh instance bound to
 * the same view model and stores the Sink in event. invokeSuspend rethrows a failed resume result,
 * tracks AnalyticsEvent.instance through the view model's analytics and returns Unit.
 */
package app.dradelix;

import app.analytics.events2.AnalyticsEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.reel.sink.Sink;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SendEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final DradeLixViewModel viewModel;

    /**
     * Takes the continuation first and the view model second; create passes them in that order.
     */
    public SendEventCoroutine(Continuation continuation, DradeLixViewModel dradeLixViewModel) {
        super(2, continuation);
        this.viewModel = dradeLixViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SendEventCoroutine coroutine = new SendEventCoroutine(continuation, this.viewModel);
        coroutine.event = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SendEventCoroutine) create((Sink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Sink it = (Sink) this.event;
        // The same AnalyticsEvent.instance is tracked on every run, whatever Sink was received.
        this.viewModel.analytics.track(AnalyticsEvent.instance);
        return Unit.INSTANCE;
    }
}
