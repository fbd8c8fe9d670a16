package media.codec;

import app.coroutines5.ContextContinuation;

public final class ReleaseBufferContinuation extends ContextContinuation {
    public Object result;
    public int resumeFlags;
    public FrameBufferManager bufferManager;
    public final FrameBufferManager owner;
    /**
     * Saved state of one FrameBufferManager.receiveOutput call across a suspension; owner is fixed
     * at construction.
     */
    public ReleaseBufferContinuation(FrameBufferManager init, ContextContinuation shaderIndex) {
        super(shaderIndex);
        this.owner = init;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        resumeFlags |= Integer.MIN_VALUE;
        return this.owner.receiveOutput(this);
    }
}
