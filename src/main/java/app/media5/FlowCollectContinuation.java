/*
 * Resumption state for SwitchingFlowCollector.emit. When resumed, it stores the incoming value and
 * calls emit again, passing itself.
 */
package app.media5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.reels2.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final SwitchingFlowCollector collector;

    public FlowCollectContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit of label tells emit that this is a resume. The value argument is null, and
        // the real value is held in the value field.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
