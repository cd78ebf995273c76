/*
 * Connects DownloadManager2 to the running DownloadService. On connect it unwraps the in-process
 * DownloadBinder into manager.service, and on disconnect it clears that field so the manager's
 * commands return early.
 */
package io.cynoto.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

//service connection
class DownloadServiceConnection implements ServiceConnection{
    final DownloadManager2 manager;
    DownloadServiceConnection(DownloadManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DownloadBinder binder = (DownloadBinder) service;
        manager.service = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.service = null;

    }
}
