package app.facebook.auth;

import app.reel.SwitchingCollector;

/**
 * Suspension frame for SwitchingCollector.emit. Value receives the resumed result before emit is
 * called again with a null item.
 */
public final class FlushContinuation extends ok.c_2 {
    public int stateBits;
    public Object value;
    public final SwitchingCollector collector;

    public FlushContinuation(SwitchingCollector switchingCollector, mk.a_2 continuation) {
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
