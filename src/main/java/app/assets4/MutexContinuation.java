/*
 * Keeps the suspended state of DeviceInfoProvider.withMutex, with fields for a Mutex, its lock
 * owner and pending data. On resume it stores the incoming value and calls withMutex again.
 */
package app.assets4;

import kotlinx.coroutines.sync.Mutex;

public final class MutexContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceInfoProvider owner;
    public Object lockOwner;
    public Object pending;
    public Object result;
    public int state;
    public Mutex mutex;
    public Object value;

    public MutexContinuation(final DeviceInfoProvider owner, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored in value here, not in the result field the other
        // continuations use.
        this.value = obj;
        // Mark the continuation as resumed.
        this.state |= 0x80000000;
        // Both leading arguments are null on re-entry; only this continuation is handed to
        // withMutex.
        return owner.withMutex(null, null, this);
    }
}
