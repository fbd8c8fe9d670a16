/*
 * Holds the paused state of the static SessionRunner.handleEvent. Each resume saves the value,
 * flags label and calls handleEvent with owner, two nulls and this continuation.
 */
package app.sessionflow;

import app.network2.FrameSource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncUploadContinuation extends ContinuationImpl {
    /**
     * source and syncer are not final and are never assigned here, so they start as null.
     */
    public FrameSource source;
    public final SessionRunner owner;
    public SessionRunner syncer;
    public Object result;
    public int label;

    public SyncUploadContinuation(SessionRunner $receiver, ContinuationImpl $completion) {
        super($completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // owner is passed explicitly because handleEvent is static.
        return SessionRunner.handleEvent(this.owner, null, null, this);
    }
}
