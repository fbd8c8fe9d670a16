/*
 * Coroutine frame that lets BillingActor.processRequest resume, holding label, result and form
 * next to the owning actor.
 */
package app.billing3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFrameH extends ContinuationImpl {
    public final BillingActor owner;
    public int label;
    public Object result;
    public BillingActor form;

    public SuspendFrameH(BillingActor owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label without touching the bits below it.
        label |= Integer.MIN_VALUE;
        return owner.processRequest(null, null, this);
    }
}
