/*
 * Saves LocalUriFetcher.fetchData's resume value, state label and Releasable job between
 * suspensions. On resume it stores the value and calls fetchData again with nulls and this
 * continuation.
 */
package app.video;

import effect2.Releasable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link LocalUriFetcher#fetchData}.
 */
public final class FrameCacheContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Releasable job;
    public final LocalUriFetcher localUriFetcher;

    public FrameCacheContinuation(LocalUriFetcher localUriFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.localUriFetcher = localUriFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit; label 1 becomes -2147483647, and its
        // low bits still read 1.
        this.label |= Integer.MIN_VALUE;
        return this.localUriFetcher.fetchData(null, null, null, this);
    }
}
