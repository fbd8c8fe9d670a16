/*
 * Resume state for MappingFlowCollector.emit. It keeps the collector, the resumed value and a
 * label, and when resumed calls emit with a null value and itself.
 */
package app.reel.sink;

import app.flow6.MappingFlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    
    public Object result;
    public int label;
    public final MappingFlowCollector collector;
    
    public CollectContinuation(MappingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves the low bits intact.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
