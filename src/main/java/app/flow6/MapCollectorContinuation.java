/*
 * Resume state for MappingFlowCollector.emit. It keeps the result, sets the sign bit of label and
 * calls emit again with a null value and itself as the continuation.
 */
package app.flow6;

public final class MapCollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final MappingFlowCollector owner;
    public Object result;

    public MapCollectorContinuation(MappingFlowCollector mappingFlowCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
