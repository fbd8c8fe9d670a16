/*
 * Keeps the suspended state of FramePipeline.processFrame, with a Function2 saved in L$1:
 * invokeSuspend stores the result, flags label's top bit and re-enters processFrame with null and
 * this continuation.
 */
package app.framesource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

public final class ResumeWContinuation extends ContinuationImpl {
    public Function2 L$1;
    public Object result;
    public int label;
    public FramePipeline L$0;
    public final FramePipeline this$0;

    public ResumeWContinuation(FramePipeline framePipeline, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = framePipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processFrame(null, this);
    }
}
