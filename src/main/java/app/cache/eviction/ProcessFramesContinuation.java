package app.cache.eviction;

import app.coroutines5.ContextContinuation;
import effect2.Releasable;

public final class ProcessFramesContinuation extends ContextContinuation {
    public int label;
    public Object result;
    public final FixedRangeVideoFrameProcessor processor;
    public Releasable source;

    public ProcessFramesContinuation(FixedRangeVideoFrameProcessor processor, ContextContinuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before prepare is re-entered with this same object, so that
        // call is marked as a resume.
        this.label |= Integer.MIN_VALUE;
        return FixedRangeVideoFrameProcessor.prepare(this.processor, this);
    }
}
