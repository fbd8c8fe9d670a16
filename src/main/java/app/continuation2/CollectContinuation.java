/*
 * Holds the suspended state of SwitchingFlowCollector.emit: two saved slots, a step counter and
 * the last result. When resumed, it calls emit again and passes itself.
 */
package app.continuation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.reels2.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    public Object L$0;
    public SwitchingFlowCollector L$1;
    public int label;
    public Object result;
    public final SwitchingFlowCollector this$0;

    public CollectContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit of label and leaves its low bits unchanged, then calls emit again with
        // a null value and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
