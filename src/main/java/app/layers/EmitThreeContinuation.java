/*
 * Holds only a resume label and result for CollectorWrapper.emit; invokeSuspend stores the resumed
 * result, marks the label and calls emit again with this continuation.
 */
package app.layers;

import app.flow.CollectorWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitThreeContinuation extends ContinuationImpl {
    /**
     * Resume point; no other values are carried across the suspension.
     */
    public int label;
    public Object result;
    public final CollectorWrapper collector;

    public EmitThreeContinuation(CollectorWrapper collectorWrapper, Continuation continuation) {
        super(continuation);
        this.collector = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function it is resuming
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
