/*
 * Keeps the suspended state of FramePipeline.submitFrame: invokeSuspend saves the resumed value,
 * flags label's top bit and re-enters submitFrame with a null frame and this continuation.
 */
package app.framesource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeFContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FramePipeline this$0;

    public ResumeFContinuation(FramePipeline framePipeline, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = framePipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitFrame(null, this);
    }
}
