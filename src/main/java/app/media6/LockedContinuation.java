/*
 * Holds a suspended PlayerPool.acquirePlayer call; invokeSuspend stores the resumed value, sets
 * the sign bit of label to mark resumption and re-enters acquirePlayer with itself, while mutex
 * and savedPool carry state across the suspension.
 */
package app.media6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class LockedContinuation extends ContinuationImpl {
    public Mutex mutex;
    public Object result;
    public int label;
    public PlayerPool savedPool;
    public final PlayerPool pool;

    public LockedContinuation(PlayerPool playerPool, ContinuationImpl continuation) {
        super(continuation);
        this.pool = playerPool;
    }

    @Override // app.coroutines5.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.pool.acquirePlayer(this);
    }
}
