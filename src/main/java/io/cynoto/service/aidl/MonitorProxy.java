package io.cynoto.service.aidl;

import android.os.IBinder;

/**
 * This is the remote side of IMonitor. It only holds the binder, since the interface has no calls.
 */
class MonitorProxy implements IMonitor {

    private IBinder remote;

    MonitorProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    public IBinder asBinder() {
        return remote;
    }

}
