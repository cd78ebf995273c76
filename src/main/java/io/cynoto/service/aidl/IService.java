package io.cynoto.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * App -> service calls. Codes: 1 dispatcherEvent, 2 registerCallback, 3 unregisterCallback (as ServiceProxy sends them).
 */
public interface IService extends IInterface {

    void dispatcherEvent(int eventId, Map data) throws RemoteException;

    void registerCallback(IServiceCallback callback) throws RemoteException;

    void unregisterCallback(IServiceCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements IService {

        private static final String DESCRIPTOR = "io.cynoto.service.aidl.IService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IService asInterface(IBinder iBinder) {
            if (null == iBinder) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (null != iInterface && iInterface instanceof IService) {
                return (IService) iInterface;
            }
            return new ServiceProxy(iBinder);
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
                registerCallback(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface(DESCRIPTOR);
                unregisterCallback(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
