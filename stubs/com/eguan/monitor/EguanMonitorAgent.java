// Stand-in for the Eguan monitor analytics SDK: keeps the events it is given (nothing is sent).
package com.eguan.monitor;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EguanMonitorAgent {
    private static EguanMonitorAgent instance;
    private final List<Map<String, String>> events = new ArrayList<Map<String, String>>();

    public static synchronized EguanMonitorAgent getInstance() {
        if (instance == null) {
            instance = new EguanMonitorAgent();
        }
        return instance;
    }

    public void initEguan(Context context, String appKey, String channel) {
        Log.i("EguanMonitorAgent", "init " + appKey + "/" + channel);
    }

    public void registerReceiver(Context context) {
    }

    public void appOpenTime(Context context) {
    }

    public void upload(Context context, String userId) {
        Log.i("EguanMonitorAgent", "upload " + events.size() + " events for " + userId);
    }

    public void eventInfo(Context context, Map<String, String> event) {
        events.add(new HashMap<String, String>(event));
    }

    public void pageInfo(Context context, Map<String, String> page) {
        events.add(new HashMap<String, String>(page));
    }
}
