/*
 * Continuation for CutoutCacheRepository.getCachedUri that also converts its result. On resume it
 * re-enters getCachedUri and, if that call finishes without suspending, wraps the returned path
 * string in a Uri2.
 */
package app.cutout.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.datatypes.Uri2;

public final class CutoutNullablePathContinuation extends ContinuationImpl {
    public Object input;
    public int state;
    public final CutoutCacheRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        Object result = this.repository.getCachedUri(null, null, this);
        // The suspended marker passes through unchanged so that the caller suspends too.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        String str = (String) result;
        // A null path stays null.
        return str != null ? new Uri2(str) : null;
    }

    public CutoutNullablePathContinuation(CutoutCacheRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }
}
