/*
 * Holds the resume state of MappingFlowCollector.emit. On resumption emit is called again with a
 * null item, so the value field and stateBits are the only record of where it left off.
 */
package app.facebook.auth;

import app.flow6.MappingFlowCollector;

public final class DrainContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateBits;
    public Object value;
    public final MappingFlowCollector collector;

    public DrainContinuation(MappingFlowCollector mappingFlowCollector, kotlin.coroutines.Continuation continuation) {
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
