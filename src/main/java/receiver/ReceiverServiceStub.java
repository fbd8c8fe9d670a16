/*
 * Service-side base for IReceiverService. Its asInterface turns an IBinder into an
 * IReceiverService: a null binder gives null, a binder with a matching local interface gives that
 * object directly, and any other binder is wrapped in a new ReceiverServiceProxy.
 */
package receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements IReceiverService {
    public static final int transactionCode;

    public static IReceiverService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
        // queryLocalInterface returns an object only when the binder is registered locally under
        // this descriptor, which lets in-process calls skip parceling.
        if (queryLocalInterface != null && (queryLocalInterface instanceof IReceiverService)) {
            return (IReceiverService) queryLocalInterface;
        }
        ReceiverServiceProxy receiverServiceProxy = new ReceiverServiceProxy();
        receiverServiceProxy.remote = iBinder;
        return receiverServiceProxy;
    }

    static {
        transactionCode = 0;
    }
}
