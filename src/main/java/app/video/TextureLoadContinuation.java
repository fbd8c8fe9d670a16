/*
 * Saves BitmapFetcher.fetchData's resume value, state label and Releasable job between
 * suspensions. invokeSuspend records the value, then calls fetchData again with three nulls and
 * this continuation.
 */
package app.video;

import effect2.Releasable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link BitmapFetcher#fetchData}.
 */
public final class TextureLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Releasable job;
    public final BitmapFetcher bitmapFetcher;

    public TextureLoadContinuation(BitmapFetcher bitmapFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.bitmapFetcher = bitmapFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added, so the low state number is preserved; 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.bitmapFetcher.fetchData(null, null, null, this);
    }
}
