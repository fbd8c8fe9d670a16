/*
 * Suspend lambda that, when invoked with a FrameSource, calls EGL14.eglReleaseThread and completes
 * with Unit. create always builds a fresh instance of arity 2 and ignores its argument. invoke
 * runs the body right away, so the release applies to whichever thread makes the call.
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

public final class EglThreadReleaseLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public EglThreadReleaseLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        // Arity is fixed at 2 here, whatever value the constructor received.
        return new EglThreadReleaseLambda(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        return ((EglThreadReleaseLambda) create((FrameSource) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // eglReleaseThread releases the EGL state held by the current thread, including any
        // current context, so it has to run on the thread that owns that state.
        EGL14.eglReleaseThread();
        return Unit.INSTANCE;
    }
}
