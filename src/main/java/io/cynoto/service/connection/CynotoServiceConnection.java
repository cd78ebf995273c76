package io.cynoto.service.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import io.cynoto.message.PushType;
import io.cynoto.message.ServiceCommand;
import io.cynoto.net.check.NetType;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.service.aidl.IService;
import io.cynoto.service.aidl.IServiceCallback;
import io.cynoto.service.callback.client.CallbackDispatcher;
import io.cynoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's side of CynoToService: registers the app's callback once bound and sends ServiceCommand events; events
 * sent before the binding is up wait and go out when it is.
 */
public class CynotoServiceConnection implements ServiceConnection {

    private IService service;
    private final List<Object[]> pending = new ArrayList<Object[]>();

    private final IServiceCallback.Stub callback = new IServiceCallback.Stub() {
        @Override
        public void dispatcherEvent(int eventId, Map data) {
            PushType type = PushType.fromCode(eventId);
            if (type != null) {
                CallbackDispatcher.instance.dispatch(type, data);
            }
        }

        @Override
        public int getNetworkStatus() {
            NetworkMonitor monitor = NetworkMonitor.getInstance();
            int status = monitor.getNetType() == NetType.WIFI_NET ? 0x10 : 0;
            return monitor.isConnected() ? status | 0x1000 : status;
        }
    };

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        List<Object[]> queued;
        synchronized (this) {
            service = IService.Stub.asInterface(binder);
            queued = new ArrayList<Object[]>(pending);
            pending.clear();
        }
        try {
            service.registerCallback(callback);
        } catch (RemoteException e) {
            LogUtils.logThrowable(e);
        }
        for (Object[] event : queued) {
            fireEvent((ServiceCommand) event[0], (Map) event[1]);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (this) {
            service = null;
        }
    }

    public void fireEvent(ServiceCommand command, Map eventInfo) {
        IService current;
        synchronized (this) {
            current = service;
            if (current == null) {
                pending.add(new Object[] { command, eventInfo });
                return;
            }
        }
        try {
            current.dispatcherEvent(command.getCode(), eventInfo);
        } catch (RemoteException e) {
            LogUtils.logThrowable(e);
        }
    }

    public void triggleLogin() {
        fireEvent(ServiceCommand.LOGIN, null);
    }

    public void triggleLogout() {
        fireEvent(ServiceCommand.LOGOUT, null);
    }

    public void triggleScanUninstall() {
        fireEvent(ServiceCommand.SCAN_UNINSTALL, null);
    }

    public void triggleGetPushMessage() {
        fireEvent(ServiceCommand.GET_PUSH_MESSAGE, null);
    }
}
