/*
 * Continuation for SubscriptionsViewModel.collectSubscriptions: on resume it saves the result,
 * sets the sign bit of label and calls collectSubscriptions again with null as the first argument
 * and itself as the continuation.
 */
package app.billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.reel.sink.Sink;

public final class SubscriptionUpdateContinuation extends ContinuationImpl {
    public Sink callback;
    public Object result;
    public int label;
    public SubscriptionsViewModel owner2;
    public final SubscriptionsViewModel this$0;

    public SubscriptionUpdateContinuation(SubscriptionsViewModel subscriptionsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = subscriptionsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectSubscriptions(null, this);
    }
}
