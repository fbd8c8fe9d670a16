/*
 * Suspended frame for GuardedState.setWithLock that holds the mutex, the timeout and the value
 * while the lock call waits, then resumes that method.
 */
package app.color;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class MutexLockContinuation extends ContinuationImpl {
    public final GuardedState parent;
    public Object result;
    public long timeout;
    public GuardedState owner;
    public int state;
    public Mutex mutex;
    public Object value;
    public MutexLockContinuation(GuardedState guardedState, ContinuationImpl frame) {
        super(frame);
        this.parent = guardedState;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resume so setWithLock continues from its saved label rather than starting
        // again.
        this.state |= Integer.MIN_VALUE;
        return this.parent.setWithLock(null, 0L, this);
    }
}
