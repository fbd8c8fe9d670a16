/*
 * Continuation frame for ProjectFlowCollector.emit, keeping its label and resumed result between
 * suspensions.
 */
package app.gallery;

import app.flow6.ProjectFlowCollector;

public final class FlowCollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ProjectFlowCollector collector;
    public int label;
    public Object result;

    public FlowCollectorContinuation(final ProjectFlowCollector c, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = c;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // On resume, stores the result, sets the top bit of label and calls emit again with null
        // and itself.
        this.result = result;
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
