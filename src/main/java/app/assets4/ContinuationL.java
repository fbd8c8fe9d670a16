package app.assets4;

import app.request.RegisterDeviceRequest;

/**
 * Resume point for owner's registerDevice, called with a null request and this continuation. This class never writes cache or provider.
 */
public final class ContinuationL extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceInfoProvider owner;
    public RegisterDeviceRequest cache;
    public Object result;
    public int state;
    public DeviceInfoProvider provider;

    public ContinuationL(final DeviceInfoProvider owner, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed.
        this.state |= 0x80000000;
        return owner.registerDevice(null, this);
    }
}
