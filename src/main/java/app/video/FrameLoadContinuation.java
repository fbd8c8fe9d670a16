/*
 * Stores GifAssetLoader.fetchData's resume value, state label and Releasable job between
 * suspensions. Resuming records the value and calls fetchData once more, with this continuation as
 * its only non-null argument.
 */
package app.video;

import effect2.Releasable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link GifAssetLoader#fetchData}.
 */
public final class FrameLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Releasable job;
    public final GifAssetLoader gifAssetLoader;

    public FrameLoadContinuation(GifAssetLoader gifAssetLoader, ContinuationImpl continuation) {
        super(continuation);
        this.gifAssetLoader = gifAssetLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits holding the state number are unchanged; only the top bit is turned on, so 2
        // reads as Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        return this.gifAssetLoader.fetchData(null, null, null, this);
    }
}
