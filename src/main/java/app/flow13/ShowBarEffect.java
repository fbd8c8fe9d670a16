/*
 * Coroutine body that calls ComposeUtils.setColor on the captured ColorSchemeHolder with true as
 * its boolean argument, then returns without suspending. invoke builds a new instance through
 * create, bound to the given continuation, and runs it immediately.
 */
package app.flow13;

import app.compose.ComposeUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui4.ColorSchemeHolder;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import m0.u_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ShowBarEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ColorSchemeHolder state;

    public ShowBarEffect(ColorSchemeHolder state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override  // app.coroutines5.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        // Only the holder is carried into the copy; the value argument is dropped.
        return new ShowBarEffect(this.state, continuation);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowBarEffect)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // Apart from the boolean, the arguments match those in HideBarEffect, where it is false.
        ComposeUtils.setColor(this.state, u_2.h, true, 12);
        return Unit.INSTANCE;
    }
}
