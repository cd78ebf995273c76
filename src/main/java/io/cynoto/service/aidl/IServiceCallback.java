package io.cynoto.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Service -> app calls. Codes: 1 dispatcherEvent, 2 getNetworkStatus (as ServiceCallbackProxy sends them).
 */
public interface IServiceCallback extends IInterface {

    void dispatcherEvent(int eventId, Map data) throws RemoteException;

    int getNetworkStatus() throws RemoteException;

    public static abstract class Stub extends Binder implements IServiceCallback {

        private static final String DESCRIPTOR = "io.cynoto.service.aidl.IServiceCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IServiceCallback asInterface(IBinder iBinder) {
            if (null == iBinder) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (null != iInterface && iInterface instanceof IServiceCallback) {
                return (IServiceCallback) iInterface;
            }
            return new ServiceCallbackProxy(iBinder);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case 1:
                data.enforceInterface(DESCRIPTOR);
                int eventId = data.readInt();
                Map map = data.readHashMap(getClass().getClassLoader());
                dispatcherEvent(eventId, map);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                int status = getNetworkStatus();
                reply.writeNoException();
                reply.writeInt(status);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
