/*
 * Keeps the suspended state of SwitchingFlowCollector.emit, holding the downstream collector. On
 * resume it records the incoming value and calls emit again with itself.
 */
package app.flow12;

import app.reels2.SwitchingFlowCollector;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SwitchingFlowCollector owner;
    public FlowCollector collector;
    public Object value;
    public int state;

    public FlowEmitContinuation(final SwitchingFlowCollector owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Mark the continuation as resumed.
        this.state |= 0x80000000;
        // The emitted value is passed as null on re-entry; this continuation goes with it, and its
        // collector field holds the downstream collector.
        return owner.emit(null, this);
    }
}
