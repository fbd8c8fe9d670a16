/*
 * Second suspension state for AllocateBuffersContinuation.emit, separate from
 * EmitFlowContinuation. On resume it saves the value, sets the sign bit of label and calls emit on
 * the stored emitter with itself.
 */
package app.flow11;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.flow.AllocateBuffersContinuation;

public final class SecondEmitFlowContinuation extends ContinuationImpl {
    public final AllocateBuffersContinuation emitter;
    public int label;
    public Object result;

    public SecondEmitFlowContinuation(AllocateBuffersContinuation flowFlowCollector, Continuation $completion) {
        super($completion);
        this.emitter = flowFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
