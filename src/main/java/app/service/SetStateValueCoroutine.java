/*
 * One-shot coroutine that publishes a captured SavedStateContext to the view model's statusFlow.
 * Each invoke builds a new instance for the given continuation and calls invokeSuspend with Unit.
 * The body has no suspension point, so it finishes in that call.
 */
package app.service;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.savedstate.SavedStateContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetStateValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServiceViewModel viewModel;
    public final SavedStateContext value;

    public SetStateValueCoroutine(ServiceViewModel serviceViewModel, SavedStateContext savedStateContext, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = serviceViewModel;
        this.value = savedStateContext;
    }

    @Override // app.coroutines5.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SetStateValueCoroutine(this.viewModel, this.value, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, so a non-CoroutineScope argument throws
        // ClassCastException.
        return ((SetStateValueCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, and statusFlow is then left untouched.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.statusFlow.setValue(this.value);
        return Unit.INSTANCE;
    }
}
