/*
 * Holds saved state for BaseMediaCodecDecoder.releaseCodec. On resume it records the result, flags
 * the resume and calls releaseCodec again with owner and itself.
 */
package media.codec;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecoderReleaseContinuation2 extends ContinuationImpl {
    public Object result;
    public int resumeFlags;
    public final BaseMediaCodecDecoder owner;
    public DecoderReleaseContinuation2(BaseMediaCodecDecoder init, ContinuationImpl shaderIndex) {
        super(shaderIndex);
        this.owner = init;
    }

    /**
     * A public slot that is not set in this class.
     */
    public BaseMediaCodecDecoder decoder;
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        resumeFlags |= Integer.MIN_VALUE;
        return BaseMediaCodecDecoder.releaseCodec(owner, this);
    }
}
