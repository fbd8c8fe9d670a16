/*
 * Keeps the progress of CutoutCacheRepository.findEntry across suspension, along with the
 * repository, ProcessingConfig and key it was working with. On resume it stores the value, flags
 * state, and calls findEntry again with itself.
 */
package app.cutout.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import image.ProcessingConfig;

public final class CutoutDeleteContinuation extends ContinuationImpl {
    public CutoutCacheRepository cacheRepository;
    public ProcessingConfig config;
    public String key;
    public Object result;
    public int state;
    public final CutoutCacheRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.findEntry(null, null, this);
    }

    public CutoutDeleteContinuation(CutoutCacheRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }
}
