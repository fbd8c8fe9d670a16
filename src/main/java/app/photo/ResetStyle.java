/*
 * Coroutine body that resets the color on its captured ColorSchemeHolder with one
 * ComposeUtils.setColor call and then completes with Unit, never suspending.
 */
package app.photo;

import app.ui4.ColorSchemeHolder;

import app.compose.ComposeUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import m0.u_2;

public final class ResetStyle extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ColorSchemeHolder $this_resetStyle;

    public ResetStyle(ColorSchemeHolder colorSchemeHolder, Continuation continuation) {
        super(2, continuation);
        this.$this_resetStyle = colorSchemeHolder;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStyle(this.$this_resetStyle, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Makes a fresh copy bound to the given continuation and runs it directly; the scope
        // argument is cast but otherwise unused.
        return ((ResetStyle) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in as the resume value is rethrown here, so setColor is skipped.
        ResultKt.throwOnFailure(obj);
        ComposeUtils.setColor($this_resetStyle, u_2.e, true, 12);
        return Unit.INSTANCE;
    }
}
