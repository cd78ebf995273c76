/*
 * Runs on a background thread that NetworkMonitor.refresh starts after a Wi-Fi change. It probes
 * the heartbeat URL through NetClient.get and writes the outcome back into the same monitor. After
 * the reply it compares the ssid and bssid captured at construction with the monitor's current
 * values, so a slow answer cannot set flags for a different network. Redirect statuses can only
 * raise cynoTo, while status 200 either raises cynoTo or sets connected.
 */
package io.cynoto.net.check;

import android.text.TextUtils;
import android.util.Log;

import io.cynoto.app.AppState;
import io.cynoto.util.LogUtils2;

import java.util.HashMap;

import org.apache.http.HttpStatus;

/**
 * Sends one request to the configured heartbeat URL. A response carrying the portal marker marks
 * the network as cynoTo, and a plain 200 marks it connected.
 */
class HeartBeatTask implements Runnable {

    private final NetworkMonitor monitor;
    private final String ssid;
    private final String bssid;

    HeartBeatTask(NetworkMonitor monitor) {
        this.monitor = monitor;
        // Captured now, before the request, so run can tell whether the network changed while it
        // waited for the reply.
        this.ssid = monitor.getSsid();
        this.bssid = monitor.getBssid();
    }

    @Override
    public void run() {
        HashMap<String, Object> map = null;
        String heartBeatUrl = AppState.getAppConfig().getHeartUrl();
        LogUtils2.logErrorFoos("heartBeatUrl:" + heartBeatUrl);
        try {
            // Type 1 is not NetClient.GETURL, so the ordinary header map is used, and get sends
            // the request through the client carrying NetRedirectHandler.
            map = NetClient.get(heartBeatUrl, null, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // NetClient.get returns a map holding only the UA when no response arrived, so a missing
        // status code means the probe failed and the flags stay as refresh left them.
        if (map == null || map.get(NetClient.HTTP_STATUS_CODE) == null) {
            return;
        }
        // A probe of a network the device has since left is dropped.
        if (!TextUtils.equals(ssid, monitor.getSsid()) || !TextUtils.equals(bssid, monitor.getBssid())) {
            return;
        }
        // buildResult stores the status as a String, so it is parsed back to an int here.
        int status = Integer.parseInt(String.valueOf(map.get(NetClient.HTTP_STATUS_CODE)));
        LogUtils2.logErrorFoos("status:" + status);
        String result = String.valueOf(map.get(NetClient.HTTP_RESULT));
        LogUtils2.logErrorFoos("result:" + result);
        LogUtils2.logErrorFoos("ua:" + map.get(NetClient.HTTP_UA));
        switch (status) {
        case HttpStatus.SC_MOVED_TEMPORARILY:
        case HttpStatus.SC_MOVED_PERMANENTLY:
        case HttpStatus.SC_TEMPORARY_REDIRECT:
        case HttpStatus.SC_SEE_OTHER:
            // setCynoTo(true) also saves ssid and bssid to the DAO, and the isCynoTo check keeps
            // an already flagged network from being saved again.
            if (result != null && result.indexOf("portal.example") >= 0 && !monitor.isCynoTo()) {
                monitor.setCynoTo(true);
                if(AppState.getCurrentActivity() != null){
                    Log.e("god","NetCheck + sendMsg + msg.NET_CHANGE");
                    AppState.getCurrentActivity().sendMsg(106);
                }
            }
            break;
        case HttpStatus.SC_OK:
            if (result != null && result.indexOf("portal.example") >= 0) {
                if (!monitor.isCynoTo()) {
                    monitor.setCynoTo(true);
                    if(AppState.getCurrentActivity() != null){
                        AppState.getCurrentActivity().sendMsg(106);
                    }
                }
            } else {              
                // Only this branch marks the network usable; any status outside the listed cases
                // leaves connected unchanged.
                monitor.setConnected(true);
            }
            break;
        }

    }
}
