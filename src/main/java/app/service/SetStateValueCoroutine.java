package app.service;

import app.coroutines5.LambdaContinuation;
import app.savedstate.SavedStateContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument suspend lambda, taking scope and continuation, that writes value into
 * viewModel.statusFlow.
 */
public final class SetStateValueCoroutine extends LambdaContinuation implements Function2 {
    public final ServiceViewModel viewModel;
    public final SavedStateContext value;

    public SetStateValueCoroutine(ServiceViewModel serviceViewModel, SavedStateContext savedStateContext, mk.a_2 continuation) {
        super(2, continuation);
        this.viewModel = serviceViewModel;
        this.value = savedStateContext;
    }

    @Override // app.coroutines5.LambdaContinuation
    public final mk.a_2 create(Object obj, mk.a_2 continuation) {
        // Each call builds a fresh instance holding the same viewModel and value; the scope
        // argument is ignored.
        return new SetStateValueCoroutine(this.viewModel, this.value, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStateValueCoroutine) create((CoroutineScope) obj, (mk.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.LambdaContinuation
    public final Object invokeSuspend(Object obj) {
        nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
        gk.s_2.b(obj);
        // Nothing suspends, so the body finishes on its first run and never returns
        // COROUTINE_SUSPENDED.
        this.viewModel.statusFlow.setValue(this.value);
        return Unit.INSTANCE;
    }
}
