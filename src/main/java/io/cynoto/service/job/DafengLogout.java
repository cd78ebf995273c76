package io.cynoto.service.job;

import android.text.TextUtils;

import io.cynoto.app.AppState;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.portal.auth.LogoutThread;
import io.cynoto.service.strategy.DafengStrategy;

/**
 * Logs the ChinaNet (dafeng) portal account out once the phone has left that network.
 */
public class DafengLogout extends ServiceJob {

    public DafengLogout() {
        super(0L, DafengStrategy.instance);
    }

    @Override
    protected void run() {
        String tag = AppState.getAppConfig() == null ? null : AppState.getAppConfig().getDafengWifiTag();
        String ssid = NetworkMonitor.getInstance().getSsid();
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(ssid) || !ssid.contains(tag)) {
            new LogoutThread().run();
        }
    }
}
