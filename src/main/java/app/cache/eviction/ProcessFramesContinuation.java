/*
 * Holds the suspended state of FixedRangeVideoFrameProcessor.prepare$app, with label and result
 * recording where to resume and with what value.
 */
package app.cache.eviction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.Releasable;

public final class ProcessFramesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FixedRangeVideoFrameProcessor processor;
    public Releasable source;

    public ProcessFramesContinuation(FixedRangeVideoFrameProcessor processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering prepare$app with this object; in Kotlin's
        // continuation convention that bit marks a resumption, so the callee reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.processor.prepare$app(this);
    }
}
