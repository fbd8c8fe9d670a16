/*
 * Continuation frame for CollectFloatContinuationB.unlock. On resumption it keeps the incoming
 * result and calls unlock again with itself.
 */
package app.storage;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnlockContinuation extends ContinuationImpl {
    public int flags;
    /**
     * Slots for the mutex and owner state, held in the frame so the values can outlast a
     * suspension.
     */
    public Mutex mutex;
    public Object result;
    public CollectFloatContinuationB state;
    public final CollectFloatContinuationB owner;

    public UnlockContinuation(CollectFloatContinuationB collectFloatContinuationB, ContinuationImpl contextContinuation) {
        super(contextContinuation);
        this.owner = collectFloatContinuationB;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption after suspension.
        this.flags |= 0x80000000;
        return this.owner.unlock(this);
    }
}
