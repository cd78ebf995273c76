package io.cynoto.service.job;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.constant.PrefKey;
import io.cynoto.service.strategy.ConnectedNetworkStategy;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Once a day (pref app_info_sync_time) sends the installed user apps, minus the server's no-upload list
 * (AppState.stringList), to /user/app_installed.
 */
public class AppInfoUploadJob extends ServiceJob {

    private static final long DAY = 24 * 3600 * 1000L;

    public AppInfoUploadJob() {
        super(60 * 60 * 1000L, ConnectedNetworkStategy.instance);
    }

    @Override
    protected void run() {
        Context context = AppState.getGlobalContext();
        long last = PrefsStore.getLongPrefOr(PrefKey.APP_INFO_SYNC_TIME.getKey());
        if (context == null || System.currentTimeMillis() - last < DAY) {
            return;
        }
        JSONArray apps = new JSONArray();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || AppState.stringList.contains(info.packageName)) {
                continue;
            }
            apps.put(info.packageName);
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("apps", apps.toString());
        ApiCaller.call(ApiType.TYPE_POST_APP_INSTALLED, params);
        PrefsStore.putLongPref(PrefKey.APP_INFO_SYNC_TIME.getKey(), System.currentTimeMillis());
    }
}
