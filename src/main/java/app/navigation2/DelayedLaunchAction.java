/*
 * Runs as a coroutine block that, when started, passes target and the value of u_2.h to
 * ComposeUtils.setColor with false and 12. It then finishes without ever suspending.
 */
package app.navigation2;

import app.compose.ComposeUtils;
import app.ui4.ColorSchemeHolder;

import m0.u_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DelayedLaunchAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ColorSchemeHolder target;

    public DelayedLaunchAction(ColorSchemeHolder colorSchemeHolder, Continuation continuation) {
        super(2, continuation);
        this.target = colorSchemeHolder;
    }

    /**
     * Each launch gets a new instance bound to the same target, so the block always runs from its
     * start.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DelayedLaunchAction(this.target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a copy and runs its body at once, with Unit as the resume value.
        return ((DelayedLaunchAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the color is set.
        ResultKt.throwOnFailure(obj);
        long color = u_2.h;
        ComposeUtils.setColor(this.target, color, false, 12);
        return Unit.INSTANCE;
    }
}
