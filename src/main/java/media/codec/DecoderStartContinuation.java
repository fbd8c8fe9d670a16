/*
 * Holds saved state for a suspending CodecTransfer.dequeueOutput call. On resume it records the
 * result, flags the resume and re-enters dequeueOutput with itself, passing null for the other
 * three arguments.
 */
package media.codec;

import android.media.MediaCodec;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.frame2.DataFrame;
import effect2.Releasable;

public final class DecoderStartContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;
    /**
     * The bufferManager, codec, releasables and frame fields are public slots that are not set in
     * this class.
     */
    public FrameBufferManager bufferManager;
    public MediaCodec codec;
    public Releasable releasableA;
    public Releasable releasableB;
    public Releasable releasableC;
    public DataFrame frame;
    public DecoderStartContinuation(Continuation completion) {
        super(completion);
    }
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        resumeFlags |= Integer.MIN_VALUE;
        return CodecTransfer.dequeueOutput(null, null, null, this);
    }
}
