/*
 * Keeps the suspended state of DeviceInfoProvider.fetchDeviceInfo. On resume it stores the
 * incoming value in result and calls fetchDeviceInfo again with itself, so that call sees the
 * fields saved here.
 */
package app.assets4;

public final class ContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceInfoProvider owner;
    public Object result;
    public int state;
    public Object saved;

    public ContinuationB(final DeviceInfoProvider owner, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed.
        this.state |= 0x80000000;
        // The same instance is passed back rather than a new one, so saved and state survive the
        // resumption.
        return owner.fetchDeviceInfo(this);
    }
}
