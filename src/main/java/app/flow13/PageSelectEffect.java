package app.flow13;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.navigation3.RefreshRequest;
import app.navigation3.DashboardViewModel;

import app.ui4.ColorSchemeHolder;
import splashstate.SplashVisibility;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PageSelectEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object step;
    public final ColorSchemeHolder navigator;
    public final DashboardViewModel viewModel;

    /**
     * Fields are assigned before super, so they are set before the base constructor runs.
     */
    public PageSelectEffect(ColorSchemeHolder navigator, DashboardViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.navigator = navigator;
        this.viewModel = viewModel;
    }

    @Override  // app.coroutines5.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        PageSelectEffect effect = new PageSelectEffect(this.navigator, this.viewModel, continuation);
        // The SplashVisibility handed to invoke is kept here for invokeSuspend to read.
        effect.step = value;
        return effect;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        return ((PageSelectEffect)this.create(((SplashVisibility)value), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Only the step with ordinal 2 (Hidden) shows the bars and asks the dashboard's store for the
        // subscription check (RefreshRequest: the compiled DashboardAction.DEFAULT, the one
        // action object of the store). Every other step does nothing.
        if(((SplashVisibility)this.step).ordinal() == 2) {
            this.navigator.setVisible(true);
            this.viewModel.getDispatcher().invoke(RefreshRequest.INSTANCE);
        }
        // The suspended marker is never returned, so the body always finishes in a single pass.
        return Unit.INSTANCE;
    }
}
