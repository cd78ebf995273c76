package io.cynoto.service.job;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.manager.StatisticalManager;
import io.cynoto.service.strategy.ConnectedNetworkStategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the collected statistics (StatisticalManager) to /user/heartbeat-statis once it asks to be flushed.
 */
public class HeartbeatStatisJob extends ServiceJob {

    public HeartbeatStatisJob() {
        super(60 * 1000L, ConnectedNetworkStategy.instance);
    }

    @Override
    protected void run() {
        if (!StatisticalManager.instance.shouldFlush()) {
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("statis", StatisticalManager.instance.toJson());
        ApiCaller.call(ApiType.TYPE_POST_HEARTBEAT_STATIS, params);
    }
}
