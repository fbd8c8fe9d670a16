/*
 * Carries the paused state of SubscriptionsClient.checkTrialAllowed: the client, three ResultSink
 * slots and one spill slot. When resumed, invokeSuspend records the result, flags labelBits and
 * calls checkTrialAllowed with one null argument and this object as the continuation.
 */
package app.backend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.ResultSink;

/**
 * Resumption continuation
 * for {@link SubscriptionsClient#checkTrialAllowed}
 * when their internal methods yield.
 */
public final class ResumeStepQ extends ContinuationImpl {
    public int labelBits;
    public Object resultData;

    public ResumeStepQ(SubscriptionsClient c, ContinuationImpl cont) {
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
        // The lower bits survive. For example, labelBits 2 becomes 0x80000002.
        labelBits |= Integer.MIN_VALUE;
        return client.checkTrialAllowed (null, this);
    }
}
