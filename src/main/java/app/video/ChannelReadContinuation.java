/*
 * Keeps the locals of GifAssetLoader.sendFrames across suspension points: a ByteBuffer with its
 * remaining, offset, bytesRead and count integers, a GifFrameDecoder, two Channel references, the
 * resume value and a state label. Resuming stores the value and re-enters sendFrames with the
 * loader and this continuation, passing null or 0 for the rest.
 */
package app.video;

import app.gif.GifFrameDecoder;
import java.nio.ByteBuffer;
import kotlinx.coroutines.channels.Channel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link GifAssetLoader#sendFrames}.
 */
public final class ChannelReadContinuation extends ContinuationImpl {
    public ByteBuffer buffer;
    public int remaining;
    public int offset;
    public int bytesRead;
    public int count;

    public GifFrameDecoder decoder;
    public Channel channel2;
    public Object result2;
    public int label;
    public Channel channel;
    public final GifAssetLoader gifAssetLoader;

    public ChannelReadContinuation(GifAssetLoader gifAssetLoader, ContinuationImpl continuation) {
        super(continuation);
        this.gifAssetLoader = gifAssetLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        // Only the sign bit is added, so a label of 3 still reads back as 3 once that bit is
        // masked off.
        this.label |= Integer.MIN_VALUE;
        return GifAssetLoader.sendFrames(this.gifAssetLoader, null, null, null, null, 0, this);
    }
}
