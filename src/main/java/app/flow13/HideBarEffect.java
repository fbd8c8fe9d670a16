package app.flow13;

import app.compose.ComposeUtils;

import app.coroutines5.LambdaContinuation;

import app.ui4.ColorSchemeHolder;

import app.util3.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import graphics.ColorValue;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

public final class HideBarEffect extends LambdaContinuation implements Function2 {
    public final ColorSchemeHolder state;

    /**
     * The holder is assigned before super, so it is set before the base constructor runs.
     */
    public HideBarEffect(ColorSchemeHolder state, Continuation continuation) {
        this.state = state;
        super(2, continuation);
    }

    @Override  // app.coroutines5.LambdaContinuation
    public final Continuation create(Object value, Continuation continuation) {
        // The value is ignored, because the effect needs only the captured holder.
        return new HideBarEffect(this.state, continuation);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((HideBarEffect)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // app.coroutines5.LambdaContinuation
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Finishes in one pass without suspending. It differs from ShowBarEffect only in passing
        // false.
        ComposeUtils.setColor(this.state, ColorValue.DEFAULT_COLOR, false, 12);
        return Unit.INSTANCE;
    }
}
