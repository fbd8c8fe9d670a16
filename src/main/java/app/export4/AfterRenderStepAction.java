package app.export4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.gl.egl.EglCore;

public final class AfterRenderStepAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public AfterRenderStepAction
            (EglCore c, Continuation cont) {
        super(2, cont);
        eglCore = c;
    }

    /** The step as the Kotlin files make it, with its EglCore only. */
    public AfterRenderStepAction(EglCore c) {
        this(c, null);
    }

    @Override
    public Continuation create
            (Object value, Continuation cont) {
        // The value argument is dropped; each new instance captures only the same EglCore.
        return new AfterRenderStepAction(eglCore, cont);
    }

    @Override
    public Object invoke(Object v1, Object v2) {
        // v1 must be an app.network2.FrameSource (how the scope ended) or the cast throws, though its value goes unused.
        return ((AfterRenderStepAction)
                create((app.network2.FrameSource) v1, ((Continuation) v2)))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object oi) {
        // A failed result throws here, so release never runs.
        ResultKt.throwOnFailure(oi);
        eglCore.release();
        return Unit.INSTANCE;
    }

    public final EglCore eglCore;
}
