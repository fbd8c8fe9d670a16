package app.gallery;

import app.flow6.ProjectFlowCollector;

public final class FlowCollectorContinuation extends ok.c_2 {
    public final ProjectFlowCollector collector;
    public int label;
    public Object result;

    public FlowCollectorContinuation(final ProjectFlowCollector c, final mk.a_2 continuation) {
        this.collector = c;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption, so emit continues instead of starting
        // over.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
