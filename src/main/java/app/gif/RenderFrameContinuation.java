/*
 * Holds the suspended state of GifBufferPool.receiveBuffer. When resumed, it saves the incoming
 * data, marks label and calls receiveBuffer again with a null argument and itself.
 */
package app.gif;

import app.frame.FrameInfo;

public final class RenderFrameContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object data;
    public int label;
    public GifBufferPool owner;
    public FrameInfo result;
    public final GifBufferPool delegate;

    public RenderFrameContinuation(GifBufferPool gifBufferPool, kotlin.coroutines.jvm.internal.ContinuationImpl continuationBase) {
        super(continuationBase);
        this.delegate = gifBufferPool;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.data = data;
        // Sets the sign bit of label while the low bits stay, so 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.receiveBuffer(null, this);
    }
}
