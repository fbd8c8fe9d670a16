/*
 * Continuation frame for DispatchHandler.loadState. Resuming stores the incoming result and calls
 * loadState again with this frame.
 */
package app.store2;

import app.core4.DispatchHandler;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public int flags;
    public final DispatchHandler owner;
    /**
     * Holds the object the frame was last resumed with.
     */
    public Object result;

    public SyncContinuation(DispatchHandler dispatchHandler, ContinuationImpl contextContinuation) {
        super(contextContinuation);
        this.owner = dispatchHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption after suspension.
        this.flags |= 0x80000000;
        return this.owner.loadState(this);
    }
}
