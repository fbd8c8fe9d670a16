/*
 * Keeps the state of a suspended TimedQueue.pollWithTimeout call in public fields. On resume,
 * invokeSuspend records the incoming value and calls pollWithTimeout again, passing itself as the
 * continuation.
 */
package app.channel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for TimedQueue.pollWithTimeout.
public final class DelayContinuation extends ContinuationImpl {
    public Object result;
    public long delayMillis;
    public TimedQueue delayer;
    public final TimedQueue owner;
    public int flags;

    public DelayContinuation(TimedQueue owner, ContinuationImpl parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so any bits already in flags are
        // kept.
        this.flags |= Integer.MIN_VALUE;
        return owner.pollWithTimeout(0L, this);
    }
}
