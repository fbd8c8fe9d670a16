/*
 * Serves as the resume frame for CollectorWrapper.emit: it saves the result, sets the sign bit of
 * label and calls emit again with itself.
 */
package app.layers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.CollectorWrapper;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public final CollectorWrapper collector;
    public int label;
    public Object result;

    public EmitContinuation(CollectorWrapper collectorWrapper, Continuation continuation) {
        // Any Continuation is accepted as the completion, which is resumed once emit finishes.
        super(continuation);
        collector = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
