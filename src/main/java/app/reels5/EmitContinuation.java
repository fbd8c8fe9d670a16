/*
 * Resume state for TransformingCollector.emit. It stores the resumed value, sets the sign bit of
 * label while keeping its low bits, and calls emit with a null value and itself.
 */
package app.reels5;

import app.authflow.TransformingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    
    public Object result;
    public int label;
    public final TransformingCollector collector;
    
    public EmitContinuation(TransformingCollector collector, Continuation continuation) {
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
