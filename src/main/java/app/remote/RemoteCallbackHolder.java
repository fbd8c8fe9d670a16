/*
 * Parcelable holder for an ActionDispatcher binder callback. Reading from a parcel rebuilds the
 * dispatcher from its strong binder. Writing sends the current dispatcher's binder, and creates a
 * local stub around this holder first if there is none.
 */
package app.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public class RemoteCallbackHolder implements Parcelable {
    public static final Parcelable.Creator<RemoteCallbackHolder> CREATOR = new ParcelCreator(20);
    public ActionDispatcher service;

    public RemoteCallbackHolder(Parcel parcel) {
        // A null binder leaves service null, and writeToParcel later replaces that null with a
        // local stub.
        IBinder parcelableStrongBinder = parcel.readStrongBinder();
        ActionDispatcher actionDispatcher = null;
        int i = ActionDispatcherStub.TRANSACTION_ID;
        if (parcelableStrongBinder != null) {
            // When the binder lives in this process and its local interface is an
            // ActionDispatcher, that object is used directly; otherwise calls go through a proxy
            // that keeps the remote binder.
            IInterface queryLocalInterface = parcelableStrongBinder.queryLocalInterface(ActionDispatcher.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ActionDispatcher)) {
                ActionDispatcherProxy actionDispatcher2 = new ActionDispatcherProxy();
                actionDispatcher2.remote = parcelableStrongBinder;
                actionDispatcher = actionDispatcher2;
            } else {
                actionDispatcher = (ActionDispatcher) queryLocalInterface;
            }
        }
        this.service = actionDispatcher;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Does nothing here; a subclass can override it to receive results.
     */
    public void onResult(int result, Bundle bundle) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Locked so that two threads writing at once cannot each create a separate stub.
        synchronized (this) {
            if (this.service == null) {
                this.service = new ActionDispatcherStub(this);
            }
            parcel.writeStrongBinder(this.service.asBinder());
        }
    }
}
