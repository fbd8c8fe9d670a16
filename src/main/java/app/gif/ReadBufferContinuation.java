/*
 * Holds the suspended state of GifFrameDecoder.decodeFrame in its public fields. When resumed, it
 * stores the result, marks label and calls decodeFrame again with null arguments and itself as the
 * continuation.
 */
package app.gif;

import java.nio.ByteBuffer;

public final class ReadBufferContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FrameWindow source;
    public ByteBuffer buffer;
    public Object result;
    public int label;
    public GifFrameDecoder owner;
    public final GifFrameDecoder delegate;

    public ReadBufferContinuation(GifFrameDecoder gifFrameDecoder, kotlin.coroutines.jvm.internal.ContinuationImpl continuationBase) {
        super(continuationBase);
        this.delegate = gifFrameDecoder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping the low bits: for example, 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.decodeFrame(null, null, this);
    }
}
