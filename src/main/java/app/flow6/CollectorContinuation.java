/*
 * Holds the suspension state for ProjectFlowCollector.emit. When resumed, it keeps the result,
 * sets the sign bit of label and calls emit again with a null value and itself as the
 * continuation.
 */
package app.flow6;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FlowCollector collector;
    public int label;
    public final ProjectFlowCollector owner;
    public Object result;

    public CollectorContinuation(ProjectFlowCollector projectFlowCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = projectFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
