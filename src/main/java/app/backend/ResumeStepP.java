/*
 * Carries the paused state of SubscriptionsClient.fetchSubscriptions. Its fields are declared
 * after the methods and consist of two ResultSink slots (sinkA and sinkC) and two spill slots.
 * When resumed, it saves the result, sets the sign bit of labelBits and calls fetchSubscriptions
 * again with two nulls and itself.
 */
package app.backend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.ResultSink;

/**
 * Resumption continuation
 * for {@link SubscriptionsClient#fetchSubscriptions}
 * when their internal methods yield.
 */
public final class ResumeStepP extends ContinuationImpl
    {
    public ResumeStepP(SubscriptionsClient c, ContinuationImpl cont)
        {
        super(cont);
        client = c;
        }

    @Override
    public final Object invokeSuspend(Object r)
        {
        this.resultData = r;
        // Only the top bit changes. For example, 1 becomes 0x80000001.
        labelBits |= Integer.MIN_VALUE;
        return client.fetchSubscriptions
            (null, null, this);
        }

    public int labelBits;
    public Object resultData, spill;
    public final SubscriptionsClient client;
    public ResultSink sinkA, sinkC;
    public Object spillB;
    }
