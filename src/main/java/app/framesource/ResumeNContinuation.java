/*
 * Keeps the suspended state of StreamProcessor.awaitFirstPacket: invokeSuspend stores the resumed
 * value, sets the sign bit of label and calls awaitFirstPacket again with this continuation.
 */
package app.framesource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeNContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public StreamProcessor L$0;
    public final StreamProcessor this$0;

    public ResumeNContinuation(StreamProcessor streamProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = streamProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitFirstPacket(this);
    }
}
