/*
 * Resumes DeviceInfoProvider.getSessionKey and wraps the finished key string in a LiftDeviceToken.
 * A suspension marker from the key call goes back to the caller unchanged, so a token is only
 * built from a completed string result.
 */
package app.assets4;

import app.network.model.LiftDeviceToken;

public final class ContinuationI extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceInfoProvider owner;
    public Object result;
    public int state;

    public ContinuationI(final DeviceInfoProvider owner, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed.
        this.state |= 0x80000000;
        obj = owner.getSessionKey(this);
        // The marker must not reach the String cast below, which would fail with
        // ClassCastException.
        if (obj == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        // Example: a completed call returning "s9" produces new LiftDeviceToken("s9").
        return new LiftDeviceToken((String) obj);
    }
}
