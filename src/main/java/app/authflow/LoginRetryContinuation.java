package app.authflow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the paused state of ConnectionWatcher.syncSubscriptions. On resume it saves the value,
 * sets the flag on label and calls that method again with this continuation.
 */
public final class LoginRetryContinuation extends ContinuationImpl {
    /**
     * Not final and not set here, so it starts as null, unlike owner.
     */
    public ConnectionWatcher state;

    public final ConnectionWatcher owner;
    public Object result;
    public int label;

    public LoginRetryContinuation(ConnectionWatcher $receiver, ContinuationImpl $completion) {
        super(($completion));
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The outcome is returned unchanged.
        Object outcome = this.owner.syncSubscriptions(this);
        return outcome;
    }
}
