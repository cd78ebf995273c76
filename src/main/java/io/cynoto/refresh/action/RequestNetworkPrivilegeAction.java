/*
 * Refresh action that asynchronously requests network privileges. It sends the current SSID and,
 * when AppState holds a token, that token as gw_id. NetworkPrivilegeResponseHandler stores the
 * result.
 */
package io.cynoto.refresh.action;

import java.util.HashMap;
import java.util.Map;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.util.LogUtils2;

public class RequestNetworkPrivilegeAction implements RefreshAction {

    @Override
    public void run() {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ssid", NetworkMonitor.getInstance().getSsid());
        if(AppState.getToken() != null)
            params.put("gw_id", AppState.getToken());
        ApiCaller.callAsync(ApiType.TYPE_GET_NETWORKPRIVILEGE, params, new NetworkPrivilegeResponseHandler(this));
        // Logged as soon as the request is handed to callAsync, not when the response arrives.
        LogUtils2.logErrorFoos("RefreshNetworkPrivilege.end");
    }
}
