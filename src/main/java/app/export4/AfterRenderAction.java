/*
 * Two-argument suspend lambda that releases a captured EglCore and returns Unit. Calling invoke
 * builds a fresh instance bound to the given continuation through create, then runs it at once
 * with Unit as its result.
 */
package app.export4;

import app.gl.egl.EglCore;

public final class AfterRenderAction extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2 {

    public AfterRenderAction
            (EglCore c, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        eglCore = c;
    }

    @Override
    public kotlin.coroutines.Continuation create
            (Object value, kotlin.coroutines.Continuation continuation) {
        return new AfterRenderAction(eglCore, continuation);
    }

    @Override
    public Object invoke(Object v1, Object v2) {
        // v1 must be a collect.FrameBuffer, otherwise the cast throws. Its value is not passed on,
        // because create keeps only eglCore.
        return ((AfterRenderAction)
                create((collect.FrameBuffer) v1,
                        ((kotlin.coroutines.Continuation) v2)))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object oi) {
        // A failed result is thrown here, so in that case release is never called.
        kotlin.ResultKt.throwOnFailure(oi);
        eglCore.release();
        return kotlin.Unit.INSTANCE;
    }

    public final EglCore eglCore;
}
