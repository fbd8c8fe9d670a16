/*
 * Suspension state for AllocateBuffersContinuation.emit on the stored collector. When resumed, it
 * keeps the value, sets the top bit of label and calls emit again with this object so emit can
 * continue from label.
 */
package app.flow11;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.flow.AllocateBuffersContinuation;

public final class EmitFlowContinuation extends ContinuationImpl {
    public final AllocateBuffersContinuation collector;
    public int label;
    public Object result;

    public EmitFlowContinuation(AllocateBuffersContinuation flowableFlow, Continuation $completion) {
        super($completion);
        this.collector = flowableFlow;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
