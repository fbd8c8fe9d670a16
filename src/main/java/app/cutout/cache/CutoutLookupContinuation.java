/*
 * Continuation for CutoutCacheRepository.deleteEntry that holds the repository and key across
 * suspension. Resuming stores the value, sets the resume bit of state, and calls deleteEntry again
 * with null arguments and itself.
 */
package app.cutout.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CutoutLookupContinuation extends ContinuationImpl {
    public CutoutCacheRepository cacheRepository;
    public String key;
    public Object result;
    public int state;
    public final CutoutCacheRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.deleteEntry(null, null, this);
    }

    public CutoutLookupContinuation(CutoutCacheRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }
}
