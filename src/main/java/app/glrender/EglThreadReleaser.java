/*
 * Suspend lambda that calls EGL14.eglReleaseThread on the invoking thread and returns Unit.
 * Invoking it with a FrameSource builds a fresh instance through create, which drops the argument.
 * The body then runs immediately without suspending.
 */
package app.glrender;

import android.opengl.EGL14;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.network2.FrameSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class EglThreadReleaser extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override // app.coroutines5.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        return new EglThreadReleaser(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // The cast rejects a non-FrameSource argument with ClassCastException even though nothing
        // reads it afterwards.
        return ((EglThreadReleaser) create((FrameSource) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Affects only the EGL state of the calling thread, so the caller's thread decides what is
        // released.
        EGL14.eglReleaseThread();
        return Unit.INSTANCE;
    }

    /**
     * Arity goes straight to SuspendLambda; create always passes 2, matching the two-argument
     * invoke.
     */
    public EglThreadReleaser(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
