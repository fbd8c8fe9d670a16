/*
 * Suspension state for BillingActor.runAndComplete on the owner actor. On resume it saves the
 * value, sets the top bit of label and calls runAndComplete again with this continuation, keeping
 * the deferred between steps.
 */
package app.billing3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CompletableDeferred;

public final class QueryContinuation extends ContinuationImpl {
    public CompletableDeferred deferred;
    public int label;
    public final BillingActor owner;
    public Object result;

    public QueryContinuation(BillingActor billingActor, ContinuationImpl $completion) {
        super($completion);
        this.owner = billingActor;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runAndComplete(null, null, null, null, null, null, this);
    }
}
