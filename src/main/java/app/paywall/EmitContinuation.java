/*
 * Saves the resume point and result of CollectorWrapper.emit, so a suspended emit can be continued
 * by calling emit again with this continuation.
 */
package app.paywall;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.CollectorWrapper;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CollectorWrapper collector;

    public EmitContinuation(CollectorWrapper collectorWrapper, Continuation continuation) {
        super(continuation);
        this.collector = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resume before emit is re-entered with a
        // null value and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
