/*
 * Holds the values of a suspended SubscriptionManagementViewModel.cancelSubscription call in
 * public fields; the owner is fixed when the object is built. On resume, invokeSuspend stores the
 * incoming value in result, sets the sign bit of flags and re-enters cancelSubscription.
 */
package app.signin.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import arrow.core.Either;
import app.reel.repository.ReelRequest;
import app.reel.sink.Sink;

// Continuation state for SubscriptionManagementViewModel.cancelSubscription.
public final class PollContinuation extends ContinuationImpl {
    public Object pending;
    public Either client;
    public ReelRequest request;
    public int flags;
    public final SubscriptionManagementViewModel owner;
    public Sink state;
    public Object result;

    public PollContinuation(SubscriptionManagementViewModel owner, ContinuationImpl parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        // Passes null for both leading arguments and this object as the continuation. Whatever
        // cancelSubscription returns goes straight back to the caller.
        return owner.cancelSubscription(null, null, this);
    }
}
