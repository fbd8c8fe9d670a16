package app.storage;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended lock call on CollectFloatContinuationB, including the mutex it
 * works on.
 */
public final class LockContinuation extends ContinuationImpl {
    public int flags;
    public Mutex mutex;
    public Object result;
    public CollectFloatContinuationB state;
    public final CollectFloatContinuationB owner;

    public LockContinuation(CollectFloatContinuationB collectFloatContinuationB, ContinuationImpl contextContinuation) {
        super(contextContinuation);
        this.owner = collectFloatContinuationB;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption after suspension.
        this.flags |= 0x80000000;
        // lock is static, so the owner is passed in explicitly.
        return CollectFloatContinuationB.lock(this.owner, this);
    }
}
