/*
 * Resume state for EffectFlowCollector.emit. It holds the collector, the resumed value and a
 * label, and on resumption calls emit again with a null value and itself as the continuation.
 */
package app.reel.sink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    
    public Object result;
    public int label;
    public final EffectFlowCollector collector;
    
    public EmitContinuation(EffectFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
