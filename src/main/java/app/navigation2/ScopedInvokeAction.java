/*
 * Runs as a coroutine block whose target sink is looked up from the view model each time the body
 * runs, not when the block is created. So whichever sink getSink returns at that moment receives
 * the signal.
 */
package app.navigation2;

import app.processing.PromotionViewModel;
import app.processing.AllocateBuffersContinuation;
import app.reel.sink.StoreEventSink;
import app.reel.sink.Sink;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sends AllocateBuffersContinuation.INSTANCE to the view model's sink once and completes without suspending.
 */
public final class ScopedInvokeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PromotionViewModel source;

    public ScopedInvokeAction(PromotionViewModel promotionViewModel, Continuation continuation) {
        super(2, continuation);
        this.source = promotionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies only the view model reference and ignores the scope argument.
        return new ScopedInvokeAction(this.source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScopedInvokeAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure result is rethrown here, so nothing is sent in that case.
        ResultKt.throwOnFailure(obj);
        // The sink is cast to StoreEventSink on the next line, so a sink of any other type throws
        // ClassCastException instead of receiving the signal.
        Sink sink = this.source.getSink();
        AllocateBuffersContinuation signal = AllocateBuffersContinuation.INSTANCE;
        ((StoreEventSink) sink).invoke(signal);
        return Unit.INSTANCE;
    }
}
