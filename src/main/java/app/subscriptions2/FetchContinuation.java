/*
 * Keeps the state of SubscriptionFetcher.fetch, including a long offset and a PaywallViewModel,
 * across suspension.
 */
package app.subscriptions2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public long offset;

    public Object result;

    public int label;

    public PaywallViewModel source;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Marks this as a resumption before re-entering the suspending call.
        this.result = obj;
        this.label |= 0x80000000;
        // Calls the static fetch with a null first argument, zero and this object as continuation.
        return SubscriptionFetcher.fetch(null, 0L, this);
    }

    public FetchContinuation(Continuation continuation) {
        super(continuation);
    }

}
