/*
 * Suspension frame for MappingFlowCollector.emit. value keeps whatever the call resumed with, and
 * invokeSuspend calls emit again with a null item and this frame. emit must therefore find its
 * progress in stateBits and value.
 */
package app.facebook.auth;

import app.flow6.MappingFlowCollector;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateBits;
    public Object value;
    public final MappingFlowCollector collector;

    public CollectContinuation(MappingFlowCollector mappingFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
