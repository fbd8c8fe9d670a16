/*
 * Holds saved state for the suspending AppUtils.createCodecByName call. On resume it records the
 * result, flags the resume and re-enters that function with itself and a null first argument.
 */
package media.codec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.output.DecoderInfo;
import app.util4.AppUtils;

public final class DecoderFlushContinuation extends ContinuationImpl {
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
        return AppUtils.createCodecByName(null, this);
    }
}
