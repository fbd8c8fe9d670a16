/*
 * Carries the paused state of SubscriptionsClient.postSubscription: the subscriptions client,
 * three ResultSink slots and one spill slot. When resumed, it stores the result, flags labelBits
 * and calls postSubscription again with two null arguments and this object as the continuation.
 */
package app.backend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.ResultSink;

/**
 * Resumption continuation
 * for {@link SubscriptionsClient#postSubscription}
 * when their internal methods yield.
 */
public final class ResumeStepO extends ContinuationImpl {
    public int labelBits;
    public Object resultData;

    public ResumeStepO(SubscriptionsClient c, ContinuationImpl cont) {
        super(cont);
        client = c;
    }

    public final SubscriptionsClient client;

    public ResultSink sinkA;
    public ResultSink sinkB;
    public ResultSink sinkC;

    public Object spill;

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultData = result;
        // Setting only bit 31 keeps the lower label bits. For example, 2 becomes 0x80000002.
        labelBits |= Integer.MIN_VALUE;
        return client.postSubscription (
            null, null, this
        );
    }
}
