/*
 * A single-step coroutine body that recolors a ColorSchemeHolder from the current state when it
 * runs. create copies both captured references into a fresh instance bound to the given
 * continuation. invoke builds that instance and runs it at once. invokeSuspend does its work
 * without suspending, so the caller always gets Unit back.
 */
package app.gallery;

import app.compose.ComposeUtils;
import app.ui4.ColorSchemeHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CallbackOverlay extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ColorSchemeHolder colorScheme;
    public final G.d_2 state;

    public CallbackOverlay(final ColorSchemeHolder colorScheme, final G.d_2 state, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.colorScheme = colorScheme;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new CallbackOverlay(this.colorScheme, this.state, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((CallbackOverlay) this.create((CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, so updateColor is never reached after
        // an error.
        kotlin.ResultKt.throwOnFailure(o);
        final long h = m0.u_2.h;
        final int j = this.state.j();
        final MediaSource gallery_ = MediaSource.Gallery;
        // The flag is true only when state.j() returns 0; for example, a value of 2 passes false.
        ComposeUtils.updateColor(this.colorScheme, h, j == 0);
        return Unit.INSTANCE;
    }
}
