package app.export4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AfterPageLoadStepAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public AfterPageLoadStepAction
            (FrameRenderer r, Continuation cont) {
        super(2, cont);
        frameDecoderRenderer = r;
    }

    /** The step as the Kotlin files make it, with its renderer only. */
    public AfterPageLoadStepAction(FrameRenderer r) {
        this(r, null);
    }

    @Override
    public Continuation create
            (Object value, Continuation cont) {
        // The value argument is dropped; each new instance captures only the same renderer.
        return new AfterPageLoadStepAction(frameDecoderRenderer,
                cont);
    }

    @Override
    public Object invoke(Object v1, Object v2) {
        // v1 must be an app.network2.FrameSource (how the scope ended) or the cast throws, though its value goes unused.
        return ((AfterPageLoadStepAction)
                create((app.network2.FrameSource) v1, ((Continuation) v2)))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object oi) {
        // A failed result throws here, so shutdown is never reached.
        ResultKt.throwOnFailure(oi);
        frameDecoderRenderer.app.shutdown();
        return Unit.INSTANCE;
    }

    public final FrameRenderer frameDecoderRenderer;
}
