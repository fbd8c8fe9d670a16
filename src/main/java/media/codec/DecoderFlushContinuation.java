package media.codec;

import app.continuation.Continuation;
import app.coroutines5.ContextContinuation;
import app.output.DecoderInfo;
import app.util4.AppUtils;

/**
 * Saved state of one AppUtils.createCodecByName call across a suspension.
 */
public final class DecoderFlushContinuation extends ContextContinuation {
    public DecoderInfo info;
    public Object result;
    public int resumeFlags;
    public DecoderFlushContinuation(
            Continuation completion
    ) {
        super(completion);
    }
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        resumeFlags |= Integer.MIN_VALUE;
        // The null argument is replaced by state held in this object.
        return AppUtils.createCodecByName(null, this);
    }
}
