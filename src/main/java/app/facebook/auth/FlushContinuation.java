/*
 * Suspension frame for SwitchingCollector.emit. The resumed value lands in value, and emit is
 * re-entered with a null item and this frame, which carries all progress across the suspension.
 */
package app.facebook.auth;

import app.reel.SwitchingCollector;

public final class FlushContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateBits;
    public Object value;
    public final SwitchingCollector collector;

    public FlushContinuation(SwitchingCollector switchingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = switchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
