/*
 * Holds the suspended state of FixedRangeVideoFrameProcessor.monitorErrors$app: owner is the
 * processor to resume, while label and result record the resume point and value.
 */
package app.cache.eviction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FixedRangeVideoFrameProcessor owner;
    public FixedRangeVideoFrameProcessor processor;

    public StateContinuation(FixedRangeVideoFrameProcessor fixedRangeVideoFrameProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fixedRangeVideoFrameProcessor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // As in ProcessFramesContinuation, the sign bit on label marks a resumption, so
        // monitorErrors$app reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.monitorErrors$app(this);
    }
}
