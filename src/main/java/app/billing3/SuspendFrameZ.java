/*
 * Coroutine frame that resumes the static BillingActor.retryRequest, passing owner first and this
 * frame as the continuation.
 */
package app.billing3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFrameZ extends ContinuationImpl {
    public final BillingActor owner;
    public int label;
    public Object result;

    public SuspendFrameZ(BillingActor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        // The call carries no result argument, so the resumed value is kept on the frame.
        this.result = result;
        label |= Integer.MIN_VALUE;
        return BillingActor.retryRequest(owner, null, null, this);
    }
}
