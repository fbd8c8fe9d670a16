/*
 * Keeps the progress of CutoutCache.removeEntry while it is suspended, including the
 * CompletableDeferred it waits on. Resuming stores the value, flags state, and re-enters
 * removeEntry with null and this object.
 */
package app.cutout.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CompletableDeferred;

public final class CutoutDeferredContinuation extends ContinuationImpl {
    /**
     * This deferred is held across the suspension point.
     */
    public CompletableDeferred deferred;
    public Object result;
    public int state;
    public final CutoutCache cache;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.cache.removeEntry(null, this);
    }

    public CutoutDeferredContinuation(CutoutCache cutoutCache, ContinuationImpl continuation) {
        super(continuation);
        this.cache = cutoutCache;
    }
}
