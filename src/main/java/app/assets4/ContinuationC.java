/*
 * Keeps the suspended state of DeviceInfoProvider.collectDeviceInfo, including three strings and a
 * pending provider. On resume it records the incoming value and calls collectDeviceInfo with
 * itself.
 */
package app.assets4;

public final class ContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceInfoProvider owner;
    public Object result;
    public int state;
    public String name;
    public String value;
    public String detail;
    public DeviceInfoProvider pending;

    public ContinuationC(final DeviceInfoProvider owner, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed.
        this.state |= 0x80000000;
        // The owner receives this same object, so the name, value, detail and pending fields set
        // before suspending are still available.
        return owner.collectDeviceInfo(this);
    }
}
