/*
 * Continuation for CutoutCacheRepository.removeStaleEntries that keeps a key set, an iterator and
 * a key alongside the repository across suspensions. Resuming stores the value, sets the resume
 * bit of state, and re-enters removeStaleEntries with itself.
 */
package app.cutout.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Set;

public final class CutoutSetContinuation extends ContinuationImpl {
    public CutoutCacheRepository cacheRepository;
    public Iterator iterator;
    public Set keySet;
    public String key;
    public Object result;
    public int state;
    public final CutoutCacheRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.removeStaleEntries(null, this);
    }

    public CutoutSetContinuation(CutoutCacheRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }
}
