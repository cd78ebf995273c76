package io.cynoto.service.job;

import android.content.Context;
import android.net.wifi.WifiManager;

import io.cynoto.app.AppState;
import io.cynoto.bean.AppConfig;
import io.cynoto.message.PushType;
import io.cynoto.net.check.NetClient;
import io.cynoto.service.ServiceGlobal;

import java.util.HashMap;
import java.util.Map;

/**
 * Probes AppConfig.heartUrl every heart_interval seconds: bit 0x10 = Wi-Fi on, 0x1000 = the probe answered 200
 * without the portal marker. A changed status is pushed to the app as NETWORK_STATUS.
 */
public class HeartbeatJob extends ServiceJob {

    public HeartbeatJob() {
        super(interval());
    }

    private static long interval() {
        AppConfig config = AppState.getAppConfig();
        int seconds = config != null && config.getHeartInterval() > 0 ? config.getHeartInterval() : 60;
        return seconds * 1000L;
    }

    @Override
    protected void run() {
        int status = 0;
        Context context = AppState.getGlobalContext();
        WifiManager wifiManager = context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            status |= 0x10;
        }
        AppConfig config = AppState.getAppConfig();
        if (config != null && config.getHeartUrl() != null) {
            HashMap<String, Object> map = NetClient.get(config.getHeartUrl(), null, 1);
            if (map != null && "200".equals(map.get(NetClient.HTTP_STATUS_CODE))
                    && String.valueOf(map.get(NetClient.HTTP_RESULT)).indexOf("portal.example") < 0) {
                status |= 0x1000;
            }
        }
        if (status != ServiceGlobal.getNetworkStatus()) {
            ServiceGlobal.setNetworkStatus(status);
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("status", status);
            ServiceGlobal.push(PushType.NETWORK_STATUS, data);
        }
    }
}
