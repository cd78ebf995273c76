package io.cynoto.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.cynoto.app.AppState;
import io.cynoto.net.check.NetworkMonitor;

/**
 * Started by NetWorkBroadcastReceiver after a network change while a portal login is on record: re-reads the
 * network (which probes the portal again on Wi-Fi) and tells the open screen to re-check its connection.
 */
public class PortalService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NetworkMonitor.getInstance().refresh(this);
        if (AppState.getCurrentActivity() != null) {
            AppState.getCurrentActivity().sendMsg(106);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
