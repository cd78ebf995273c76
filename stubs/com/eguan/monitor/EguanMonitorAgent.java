// Stand-in for the Eguan monitor SDK: events are only logged, nothing is uploaded.
package com.eguan.monitor;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class EguanMonitorAgent {
    private static final String TAG = "EguanMonitorAgent";
    private static final EguanMonitorAgent INSTANCE = new EguanMonitorAgent();

    private EguanMonitorAgent() {
    }

    public static EguanMonitorAgent getInstance() {
        return INSTANCE;
    }

    public void initEguan(Context context, String appKey, String channel) {
        Log.d(TAG, "init " + appKey + " " + channel);
    }

    public void registerReceiver(Context context) {
    }

    public void appOpenTime(Context context) {
        Log.d(TAG, "app open " + System.currentTimeMillis());
    }

    public void upload(Context context, String userId) {
        Log.d(TAG, "upload skipped for " + userId);
    }

    public void eventInfo(Context context, Map<String, String> event) {
        Log.d(TAG, "event " + event);
    }

    public void pageInfo(Context context, Map<String, String> page) {
        Log.d(TAG, "page " + page);
    }
}
