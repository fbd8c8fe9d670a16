/*
 * Keeps the suspended state of DecodePipeline.releaseResources: invokeSuspend stores the resumed
 * value in result, sets label's sign bit and calls releaseResources again with this object.
 */
package app.framesource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeFrameContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public DecodePipeline L$0;
    public final DecodePipeline this$0;

    public ResumeFrameContinuation(DecodePipeline decodePipeline, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = decodePipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.releaseResources(this);
    }
}
