package app.export4;

public final class AfterPageLoadAction extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public AfterPageLoadAction
            (FrameRenderer r, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        frameDecoderRenderer = r;
    }

    /** The step as the Kotlin files make it, with its renderer only. */
    public AfterPageLoadAction(FrameRenderer r) {
        this(r, null);
    }

    @Override
    public kotlin.coroutines.Continuation create
            (Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is dropped; each new instance captures only the same renderer.
        return new AfterPageLoadAction(frameDecoderRenderer, continuation);
    }

    @Override
    public Object invoke(Object v1, Object v2) {
        // v1 must be an app.network2.FrameSource (how the scope ended) or the cast throws, though its value goes unused.
        return ((AfterPageLoadAction)
                create((app.network2.FrameSource) v1,
                        ((kotlin.coroutines.Continuation) v2)))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object oi) {
        // A failed result throws here, so shutdown is never reached.
        kotlin.ResultKt.throwOnFailure(oi);
        frameDecoderRenderer.app.shutdown();
        return kotlin.Unit.INSTANCE;
    }

    public final FrameRenderer frameDecoderRenderer;
}
