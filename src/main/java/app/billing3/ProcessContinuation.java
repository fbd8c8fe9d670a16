/*
 * Suspension state for BillingManager.fetchProducts. On resume it stores the value, sets the sign
 * bit of label, and calls fetchProducts again with this object so it continues from the saved
 * label and deferred.
 */
package app.billing3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CompletableDeferred;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public CompletableDeferred deferred;
    public final BillingManager this$0;

    public ProcessContinuation(BillingManager billingManager, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchProducts(null, this);
    }
}
