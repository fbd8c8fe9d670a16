/*
 * Continuation for CutoutCacheRepository.createEntry that keeps a file name, key, config and input
 * across suspension. When resumed it calls createEntry again and, unless that call suspends again,
 * wraps the returned string in a Uri2.
 */
package app.cutout.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.datatypes.Uri2;

import image.ProcessingConfig;

public final class CutoutPathContinuation extends ContinuationImpl {
    public String fileName;
    public String key;
    public ProcessingConfig config;
    public Object input;
    public Object result;
    public int state;
    public final CutoutCacheRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object result = this.repository.createEntry(null, null, this);
        // Returning the marker as it is lets the suspension reach the caller instead of being
        // wrapped in a Uri2.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Uri2((String) result);
    }

    public CutoutPathContinuation(CutoutCacheRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }
}
