/*
 * Saved state for the suspending static BillingActor.runWithRetry. Across suspensions it keeps the
 * four outcome callbacks, the response, the deferred, the actor and the scope. invokeSuspend
 * records the resumed value, sets the sign bit of label and calls runWithRetry with this object as
 * its only non-null argument.
 */
package app.billing3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dispatch2.ScopeHolder;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;

public final class PurchaseContinuation extends ContinuationImpl {
    public BillingStatus billingResponse;
    public CompletableDeferred deferred;
    public int label;
    public Function1 onCancelled;
    public Function1 onFailed;
    public Function1 onPending;
    public Function1 onPurchased;
    public BillingActor repository;
    public ScopeHolder source;
    public Object result;

    public PurchaseContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return BillingActor.runWithRetry(null, null, null, null, null, null, null, null, this);
    }
}
