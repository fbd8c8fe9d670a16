/*
 * Coroutine body that tells the ChooseLoginViewModel where login was opened from. It sends a
 * Context event to the sink that carries AnalyticsContext.Settings when the LoginArguments report
 * isLight, and AnalyticsContext.OnBoarding otherwise. It then completes without suspending.
 */
package app.ui.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.login.ChooseLoginViewModel;
import app.login.Context;
import app.navigation.AnalyticsContext;
import kotlin.ResultKt;
import app.reel.sink.StoreEventSink;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OpenSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChooseLoginViewModel presenter;
    public final LoginArguments state;

    public OpenSettingsAction(ChooseLoginViewModel chooseLoginViewModel, LoginArguments loginArguments, Continuation continuation) {
        super(2, continuation);
        this.presenter = chooseLoginViewModel;
        this.state = loginArguments;
    }

    /**
     * Each launch gets a new instance bound to its continuation, sharing the same view model and
     * arguments; the scope argument is unused.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenSettingsAction(this.presenter, this.state, continuation);
    }

    /**
     * Creates the bound instance and runs its body at once with Unit.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((OpenSettingsAction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any event is sent.
        ResultKt.throwOnFailure($result);
        ((StoreEventSink) this.presenter.getSink()).invoke(new Context(this.state.isLight() ? AnalyticsContext.Settings : AnalyticsContext.OnBoarding));
        return Unit.INSTANCE;
    }
}
