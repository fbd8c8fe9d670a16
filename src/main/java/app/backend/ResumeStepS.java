/*
 * Carries the paused state of LiftSubscriptionsClient.registerDevice: the client, three ResultSink
 * slots and one spill slot. When resumed, it stores the result, sets the sign bit of labelBits and
 * calls registerDevice again with three null arguments followed by this continuation.
 */
package app.backend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.ResultSink;

/**
 * Resumption continuation
 * for {@link LiftSubscriptionsClient#registerDevice}
 * when their internal methods yield.
 */
public final class ResumeStepS extends ContinuationImpl {
    public int labelBits;
    public Object resultData;

    public ResumeStepS(LiftSubscriptionsClient c, ContinuationImpl cont) {
        super(cont);
        client = c;
    }

    public final LiftSubscriptionsClient client;

    public ResultSink sinkA;
    public ResultSink sinkB;
    public ResultSink sinkC;

    public Object spill;

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultData = result;
        // Only bit 31 is set. For example, a labelBits value of 1 becomes 0x80000001.
        labelBits |= Integer.MIN_VALUE;
        return client.registerDevice (
            null, null, null, this
        );
    }
}
