/*
 * Holds the paused state of SessionRunner.runLoop. On resume it stores the value, sets the flag on
 * label and calls runLoop with null for both leading arguments and this continuation.
 */
package app.sessionflow;

import app.network2.FrameSource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScope;

public final class SyncFetchContinuation extends ContinuationImpl {
    /**
     * scope, source and syncer are not final and are never set here, so they start as null.
     */
    public CoroutineScope scope;
    public FrameSource source;

    public final SessionRunner owner;
    public SessionRunner syncer;
    public Object result;
    public int label;

    public SyncFetchContinuation(SessionRunner $receiver, ContinuationImpl $completion) {
        super($completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The outcome is returned unchanged.
        return this.owner.runLoop(null, null, this);
    }
}
