/*
 * Holds the suspended state of a DelayingCollector.emit call. When resumed, invokeSuspend stores
 * the result, sets the sign bit of label and re-enters emit with a null value and itself.
 */
package app.flow4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DelayingCollector flow;
    public DelayingCollector savedFlow;

    public EmitContinuation(DelayingCollector collector, Continuation continuation) {
        super(continuation);
        flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
