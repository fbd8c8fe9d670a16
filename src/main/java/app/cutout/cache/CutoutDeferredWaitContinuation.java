package app.cutout.cache;

import app.coroutines5.ContextContinuation;

import kotlinx.coroutines.CompletableDeferred;

public final class CutoutDeferredWaitContinuation extends ContextContinuation {
    public CompletableDeferred deferred;
    public Object result;
    public int state;
    public final CutoutCache cache;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Sets the top bit of state and re-enters upsertEntry with this continuation, returning
        // its result unchanged.
        return this.cache.upsertEntry(null, this);
    }

    public CutoutDeferredWaitContinuation(CutoutCache cutoutCache, ContextContinuation continuation) {
        super(continuation);
        this.cache = cutoutCache;
    }
}
