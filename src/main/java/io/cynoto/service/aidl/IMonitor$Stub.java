package io.cynoto.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IMonitor$Stub extends Binder implements IMonitor {

    private static final String DESCRIPTOR = "io.cynoto.service.aidl.IMonitor";

    public IMonitor$Stub() {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. A binder in the same process gives the local object. Any other
     * binder is wrapped in a MonitorProxy.
     */
    public static IMonitor asInterface(IBinder iBinder) {
        if (null == iBinder) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (null != iInterface && iInterface instanceof IMonitor) {
            return (IMonitor) iInterface;
        }
        return new MonitorProxy(iBinder);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        // Only the descriptor query is answered here. Every other code falls through to the Binder
        // default.
        case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

}
