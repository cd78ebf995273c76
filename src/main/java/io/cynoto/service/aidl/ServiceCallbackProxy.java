package io.cynoto.service.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * IServiceCallback 的远程代理类
 * @ClassName: ServiceCallbackProxy
 */
class ServiceCallbackProxy implements IServiceCallback {

    private IBinder remote;

    ServiceCallbackProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void dispatcherEvent(int eventId, Map data) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token and code 1 must match the IServiceCallback stub, and eventId is written
            // before the map.
            _data.writeInterfaceToken("io.cynoto.service.aidl.IServiceCallback");
            _data.writeInt(eventId);
            _data.writeMap(data);
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int getNetworkStatus() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int result;
        try {
            _data.writeInterfaceToken("io.cynoto.service.aidl.IServiceCallback");
            remote.transact(2, _data, _reply, 0);
            // The reply starts with an exception header, so readException must come before
            // readInt.
            _reply.readException();
            result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        // result is assigned only when no exception was thrown, so this is reached only with a
        // value read.
        return result;
    }
}
