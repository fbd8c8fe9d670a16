/*
 * Holds what DecodeFailure.loadList keeps across a suspension, such as axes, core, active and
 * timeoutMs. When resumed, invokeSuspend saves the result in value and re-enters loadList with
 * this continuation.
 */
package analytics2;

import java.util.List;

public final class ListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean active;
    public List axes;
    public DecodeFailure core;
    public final DecodeFailure this$0;
    public long timeoutMs;
    public Object value;
    public int x2;

    public ListContinuation(DecodeFailure decodeFailure, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = decodeFailure;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Here x2 plays the label role; setting its sign bit marks the call to loadList as a
        // resume.
        this.x2 |= Integer.MIN_VALUE;
        return this.this$0.loadList(0L, this);
    }
}
