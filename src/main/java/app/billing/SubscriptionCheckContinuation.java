/*
 * Continuation for SubscriptionsViewModel.openEmailContactSupport: on resume it saves the incoming
 * result, sets the sign bit of label and calls openEmailContactSupport again with itself, so that
 * method is re-entered with the saved result and label.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionCheckContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SubscriptionsViewModel this$0;

    public SubscriptionCheckContinuation(SubscriptionsViewModel subscriptionsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = subscriptionsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.openEmailContactSupport(this);
    }
}
