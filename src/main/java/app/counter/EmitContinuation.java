/*
 * Continuation frame for TransformingCollector.emit: when resumed it records the result, sets the
 * top bit of label, and calls emit again, passing null as the value and itself as the
 * continuation.
 */
package app.counter;

import app.authflow.TransformingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public final TransformingCollector flow;
    public Object result;

    public EmitContinuation(TransformingCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
