package app.facebook.auth;

/**
 * Suspension frame for FilteringCollector.emit. It records the resumed value, then re-enters emit
 * with a null item, so emit must continue from this frame's fields.
 */
public final class PushContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateBits;
    public Object value;
    public final FilteringCollector collector;

    public PushContinuation(FilteringCollector filteringCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // flag a resumed call so the callee reuses this frame
        this.stateBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
