/*
 * Client-side Binder proxy for IReceiverService. It wraps a remote IBinder and turns
 * transactBundle into a single transaction with code 1 that sends a Bundle and returns the int the
 * service writes back.
 */
package receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements IReceiverService {
    /**
     * asInterface sets this right after construction; until then, transactBundle would throw
     * NullPointerException.
     */
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final int transactBundle(Bundle data) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
            // The 1 marks that a non-null Bundle follows, as in the usual AIDL parcel layout.
            request.writeInt(1);
            data.writeToParcel(request, 0);
            if (!this.remote.transact(1, request, reply, 0)) {
                int i = ReceiverServiceStub.transactionCode;
            }
            // readException rethrows any exception the service recorded in the reply, before the
            // int result is read.
            reply.readException();
            return reply.readInt();
        } finally {
            // Both parcels go back to the pool whether the call returns or throws.
            reply.recycle();
            request.recycle();
        }
    }
}
