/*
 * Holds the state of GifAssetLoader.createAtlas across suspensions: a GifFrameDecoder, a released
 * flag, a ResultSink job, the resume value and a label. Resuming records the value and calls the
 * static createAtlas with the loader, two nulls and this continuation.
 */
package app.video;

import app.gif.GifFrameDecoder;
import effect2.ResultSink;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link GifAssetLoader#createAtlas}.
 */
public final class FrameReleaseContinuation extends ContinuationImpl {
    public GifFrameDecoder surface;
    public boolean released;
    public Object result;
    public int label;
    public ResultSink job;
    public final GifAssetLoader gifAssetLoader;

    public FrameReleaseContinuation(GifAssetLoader gifAssetLoader, ContinuationImpl continuation) {
        super(continuation);
        this.gifAssetLoader = gifAssetLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the state bits below it intact, so label 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return GifAssetLoader.createAtlas(this.gifAssetLoader, null, null, this);
    }
}
