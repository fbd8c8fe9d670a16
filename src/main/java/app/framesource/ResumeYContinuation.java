/*
 * Keeps the suspended state of FramePipeline.decodePacket: invokeSuspend saves the resumed value,
 * sets label's top bit and calls decodePacket again with a null packet and this continuation.
 */
package app.framesource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeYContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public FramePipeline L$1;
    public final FramePipeline this$0;

    public ResumeYContinuation(FramePipeline framePipeline, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = framePipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.decodePacket(null, this);
    }
}
