/*
 * Coroutine body that sets status bar styling on its captured ColorSchemeHolder through two
 * ComposeUtils calls and then finishes in one step without suspending. The holder is fixed at
 * construction and copied into each instance that create makes.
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

public final class ApplyStyleAndClear extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ColorSchemeHolder $this_applyStyle;

    public ApplyStyleAndClear(ColorSchemeHolder colorSchemeHolder, Continuation continuation) {
        super(2, continuation);
        this.$this_applyStyle = colorSchemeHolder;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyStyleAndClear(this.$this_applyStyle, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance for the given continuation and runs it at once with
        // Unit; the scope argument is only cast, so a value that is not a CoroutineScope throws
        // ClassCastException.
        return ((ApplyStyleAndClear) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ComposeUtils.applyStatusBarColorLight((ColorSchemeHolder) $this_applyStyle, u_2.h, true);
        ComposeUtils.applyStatusBarColor$default((ColorSchemeHolder) $this_applyStyle, u_2.e, false, 14);
        return Unit.INSTANCE;
    }
}
