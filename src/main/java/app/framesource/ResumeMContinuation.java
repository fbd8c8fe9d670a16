/*
 * Keeps the suspended state of StreamProcessor.forwardPacket, with a DataFrame held in L$1:
 * invokeSuspend saves the resumed value, sets label's top bit and re-enters forwardPacket with a
 * null packet and this object.
 */
package app.framesource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.frame2.DataFrame;

public final class ResumeMContinuation extends ContinuationImpl {
    public DataFrame L$1;
    public Object result;
    public int label;
    public StreamProcessor L$0;
    public final StreamProcessor this$0;

    public ResumeMContinuation(StreamProcessor streamProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = streamProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.forwardPacket(null, this);
    }
}
