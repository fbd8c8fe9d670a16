/*
 * Continuation frame for CollectFloatContinuationB.writeEntry, with fields for the mutex, owner
 * state, key and value. Resuming stores the incoming result in value and re-enters writeEntry.
 */
package app.storage;

import java.io.FileNotFoundException;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteEntryContinuation extends ContinuationImpl {
    public int flags;
    public Mutex mutex;
    public CollectFloatContinuationB state;
    public final CollectFloatContinuationB owner;
    public String key;
    public Object value;

    public WriteEntryContinuation(CollectFloatContinuationB collectFloatContinuationB, ContinuationImpl contextContinuation) {
        super(contextContinuation);
        this.owner = collectFloatContinuationB;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws FileNotFoundException {
        this.value = obj;
        // The sign bit marks a resumption after suspension.
        this.flags |= 0x80000000;
        // writeEntry is re-entered with null as its first argument and this frame as its
        // continuation.
        return this.owner.writeEntry(null, this);
    }
}
