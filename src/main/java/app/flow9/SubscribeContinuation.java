/*
 * Suspended-state frame for MediaResolver.resolve. It holds a result sink, a raiser and working
 * values across a suspension, and invokeSuspend stores the resume value and re-enters resolve with
 * this frame.
 */
package app.flow9;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import effect2.NullRaiser;
import effect2.ResultSink;

public final class SubscribeContinuation
    extends ContinuationImpl {

    public int label;

    public final MediaResolver owner;

    public Object item;

    public Object value;

    public ResultSink flowState;

    public NullRaiser collector;

    public Object result;

    public SubscribeContinuation(
            MediaResolver owner,
            ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(
            final Object result) {
        this.result = result;
        // Flag the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // The first argument goes in as null; only this frame is handed to resolve for the resumed
        // step.
        return owner.resolve(
                null,
                this);
    }
}
