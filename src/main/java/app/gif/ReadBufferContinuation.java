package app.gif;

import java.nio.ByteBuffer;

public final class ReadBufferContinuation extends ok.c_2 {
    public FrameWindow source;
    public ByteBuffer buffer;
    public Object result;
    public int label;
    public GifFrameDecoder owner;
    public final GifFrameDecoder delegate;

    public ReadBufferContinuation(GifFrameDecoder gifFrameDecoder, ok.c_2 continuationBase) {
        super(continuationBase);
        this.delegate = gifFrameDecoder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resume; decodeFrame is re-entered with two nulls and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.decodeFrame(null, null, this);
    }
}
