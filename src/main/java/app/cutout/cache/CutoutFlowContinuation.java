/*
 * Continuation for CutoutCache.readEntries that keeps its state between suspensions. When resumed
 * it stores the value, sets the resume bit, and calls readEntries again with itself.
 */
package app.cutout.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CutoutFlowContinuation extends ContinuationImpl {
    public int state;
    public Object value;
    public final CutoutCache cache;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.cache.readEntries(this);
    }

    public CutoutFlowContinuation(CutoutCache cutoutCache, ContinuationImpl continuation) {
        super(continuation);
        this.cache = cutoutCache;
    }
}
