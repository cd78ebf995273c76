package io.cynoto.service.job;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.constant.PrefKey;
import io.cynoto.service.strategy.ConnectedNetworkStategy;
import io.cynoto.service.strategy.DafengStrategy;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * While a ChinaNet (dafeng) portal account is logged in and the net is up, reports it to /adsl/heartbeat every
 * 5 minutes.
 */
public class DafentHeartbeat extends ServiceJob {

    public DafentHeartbeat() {
        super(5 * 60 * 1000L, DafengStrategy.instance, ConnectedNetworkStategy.instance);
    }

    @Override
    protected void run() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("account", PrefsStore.getStringPref(PrefKey.ADSL_ACCOUNT.getKey()));
        params.put("login_time", PrefsStore.getLongPrefOr(PrefKey.ADSL_LOGIN_TIME.getKey()));
        ApiCaller.call(ApiType.TYPE_POST_ADSL_HEARTBEAT, params);
    }
}
