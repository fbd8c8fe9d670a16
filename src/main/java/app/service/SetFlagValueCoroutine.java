/*
 * One-shot coroutine that stores a captured MediaSink into the view model's commandFlow. invoke
 * builds a fresh copy bound to the given continuation and runs it to completion in a single step,
 * because nothing in it suspends.
 */
package app.service;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui4.MediaSink;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetFlagValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServiceViewModel viewModel;
    public final MediaSink value;

    public SetFlagValueCoroutine(ServiceViewModel serviceViewModel, MediaSink mediaSink, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = serviceViewModel;
        this.value = mediaSink;
    }

    @Override // app.coroutines5.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SetFlagValueCoroutine(this.viewModel, this.value, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFlagValueCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result is a failure, it is rethrown before any state is written.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.commandFlow.setValue(this.value);
        return Unit.INSTANCE;
    }
}
