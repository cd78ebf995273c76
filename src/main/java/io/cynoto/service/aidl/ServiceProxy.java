package io.cynoto.service.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * IService 的远程代理类
 * 
 * @ClassName: ServiceProxy
 */
class ServiceProxy implements IService {

    private IBinder remote;

    ServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    public IBinder asBinder() {
        return remote;
    }

    /**
     * The token string and transaction codes 1, 2 and 3 must match the service-side stub.
     * Arguments are written in the order the stub reads them.
     */
    @Override
    public void dispatcherEvent(int eventId, Map data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("io.cynoto.service.aidl.IService");
            _data.writeInt(eventId);
            _data.writeMap(data);
            remote.transact(1, _data, _reply, 0);
            // readException rethrows an exception raised by the remote implementation.
            _reply.readException();
        } finally {
            // Obtained parcels come from a pool. They are recycled in finally, even when transact
            // or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void registerCallback(IServiceCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("io.cynoto.service.aidl.IService");
            // A null callback is sent as a null binder.
            _data.writeStrongBinder((null != callback) ? callback.asBinder() : null);
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void unregisterCallback(IServiceCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("io.cynoto.service.aidl.IService");
            _data.writeStrongBinder((null != callback) ? callback.asBinder() : null);
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

}
