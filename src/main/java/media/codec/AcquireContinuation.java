/*
 * Holds saved state for a suspending FrameBufferManager.receiveInput call. On resume it records
 * the result, flags the resume and re-enters receiveInput on owner, passing itself as the
 * continuation.
 */
package media.codec;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AcquireContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;
    /**
     * Not set in this class; a public slot for the code that holds this object.
     */
    public FrameBufferManager bufferManager;
    public final FrameBufferManager owner;
    public AcquireContinuation(FrameBufferManager init, ContinuationImpl barFactory) {
        super(barFactory);
        this.owner = init;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        resumeFlags |= Integer.MIN_VALUE;
        return this.owner.receiveInput(this);
    }
}
