/*
 * Holds the paused state of the static SessionRunner.checkAndRetry. Each resume saves the value,
 * flags label and calls it again with owner and this continuation.
 */
package app.sessionflow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncPollContinuation extends ContinuationImpl {
    /**
     * Not final and never set here, so it starts as null.
     */
    public SessionRunner syncer;
    public final SessionRunner owner;
    public Object result;
    public int label;

    public SyncPollContinuation(SessionRunner $receiver, Continuation $completion) {
        super((Continuation)$completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The method is static, so owner is passed explicitly as the first argument.
        Object outcome = SessionRunner.checkAndRetry(this.owner, this);
        return outcome;
    }
}
