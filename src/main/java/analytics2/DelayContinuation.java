/*
 * Carries the suspended state of DecodeFailure.awaitDelay between resumptions: invokeSuspend
 * stores the resumed value in v, sets the sign bit of label, and calls awaitDelay again with this
 * continuation.
 */
package analytics2;

public final class DelayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final DecodeFailure this$0;
    public Object v;

    public DelayContinuation(DecodeFailure decodeFailure, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = decodeFailure;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.v = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitDelay(0L, this);
    }
}
