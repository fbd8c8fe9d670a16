/*
 * Carries AssetFetcher.fetchData's resume value, state label and a Releasable job across
 * suspensions. invokeSuspend records the value and calls fetchData again, with this object as its
 * only non-null argument.
 */
package app.video;

import effect2.Releasable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link AssetFetcher#fetchData}.
 */
public final class AssetFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Releasable job;
    public final AssetFetcher assetFetcher;

    public AssetFetchContinuation(AssetFetcher assetFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.assetFetcher = assetFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adding the sign bit leaves the low state bits intact, so 2 becomes Integer.MIN_VALUE +
        // 2.
        this.label |= Integer.MIN_VALUE;
        return this.assetFetcher.fetchData(null, null, null, this);
    }
}
