/*
 * Holds saved state for a suspending CodecTransfer.fillOutputInfo call. On resume it records the
 * result, flags the resume and re-enters fillOutputInfo with itself, passing null for the other
 * arguments.
 */
package media.codec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.frame2.DataFrame;
import effect2.Releasable;

public final class DecoderCallContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;
    /**
     * The bufferManager, releasables and frame fields are public and are not set in this class.
     */
    public FrameBufferManager bufferManager;
    public Releasable releasableA;
    public Releasable releasableB;
    public DataFrame frame;
    public DecoderCallContinuation(
            Continuation completion
    ) {
        super(completion);
    }
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        resumeFlags |= Integer.MIN_VALUE;
        return CodecTransfer.fillOutputInfo(null, null, this);
    }
}
