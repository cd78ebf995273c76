/*
 * Handles the request that discovers the gateway. getResponseMap sends a GET with the thread's
 * link, parameters and type. A response without redirect sets the connected flag. onRedirect
 * parses the Location URL into a certification address and query values and sends them to the
 * handler. Other outcomes, and any failure while parsing, fall back to the thread's
 * connectNormalGetGate.
 */
package io.cynoto.portal.auth2;

import io.cynoto.app.AppState;
import io.cynoto.net.check.NetClient;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.ui.activity.netconnector.NormalNetWorkHandler;
import io.cynoto.util.LogUtils2;
import io.cynoto.widget.base.NetResponseListener;

import java.util.HashMap;

/**
 * 获取gate网关请求 listener
 */
class GetGateListener implements NetResponseListener {

    final GetGateThread owner;

    GetGateListener(GetGateThread getGateThread) {
        owner = getGateThread;
    }

    @Override
    public Object onSuccess(String result, HashMap<String, String> headers) {
        LogUtils2.logErrorFoos("handleNetOk result:" + result);
        NetworkMonitor.getInstance().setConnected(true);
        owner.connectNormalGetGate();

        return null;
    }

    @Override
    public Object onUnauthorized() {
        owner.connectNormalGetGate();
        return null;
    }

    @Override
    public Object onNetworkError() {
        LogUtils2.logErrorFoos("GetGateThread handleNetError");
        owner.connectNormalGetGate();
        return null;
    }

    @Override
    public Object onFailure(String statusCode) {
        LogUtils2.logErrorFoos("handleNetError result:" + statusCode);
        owner.connectNormalGetGate();
        return null;
    }

    @Override
    public Object onRedirect(String location, HashMap<String, String> params/*headers*/, HashMap<String, String> headers) {
        LogUtils2.logErrorFoos("handleRedirect result:" + location);

        if (params != null){
            try {
                // String.valueOf turns a missing header into the text "null"; that text has no
                // "?", so substring throws below and control lands in the catch.
                String result = String.valueOf(params.get("Location"));
                String head;
                if (result.indexOf("portal.ikuai8.com") > 0){
                    head = result;
                } else{
                    head = result.substring(0, result.indexOf("?")).concat("auth");
                }
                String gw_address = null;
                String gw_port = null;
                String token = null;
                String mac = null;
                // Example: the query gw_id=g&mac=m&gw_address=a&gw_port=p gives token g, mac m,
                // gw_address a and gw_port p. Keys are matched as prefixes, and each value starts
                // one character past the key, skipping the "=".
                String[] q_params = result.substring(result.indexOf("?") + 1).split("&");
                for(String q_param : q_params){
                    // The gw_id value is kept as the token.
                    if(q_param.indexOf("gw_id") == 0){
                        token = q_param.substring("gw_id".length() + 1);
                    }else if(q_param.indexOf("mac") == 0){
                        mac = q_param.substring("mac".length() + 1);
                    }else if(q_param.indexOf("gw_address") == 0){
                        gw_address = q_param.substring("gw_address".length() + 1);
                    }else if(q_param.indexOf("gw_port") == 0){
                        gw_port = q_param.substring("gw_port".length() + 1);
                    }
                }
                // Keys absent from the query are stored with null values.
                HashMap<String, String> certify_params = new HashMap<String, String>();
                certify_params.put("gw_id", token);
                certify_params.put("mac", mac);
                certify_params.put("gw_address", gw_address);
                certify_params.put("gw_port", gw_port);
                certify_params.put("head", head);
                // AppState keeps its previous device id or token when the query lacks mac or
                // gw_id.
                if (mac!= null) {
                    AppState.setDeviceId(mac);
                }
                if (token!= null) {
                    AppState.setToken(token);
                }
                // The fixed-host check is repeated here. That host's message carries only the head
                // string; the other message carries the full parameter map.
                if(result.indexOf("portal.ikuai8.com") > 0){
                    owner.mNetWorkHandler.obtainMessage(NormalNetWorkHandler.TYPE_CONNECTING_IKUAI_GET_GATE, head).sendToTarget();
                } else{
                    owner.mNetWorkHandler.obtainMessage(NormalNetWorkHandler.TYPE_CONNECTING_NORMAL_CERTIFY_GATE, certify_params).sendToTarget();
                }
            } catch (Exception e) {
                // An exception here sends nothing and falls back to connectNormalGetGate.
                e.printStackTrace();
                owner.connectNormalGetGate();
            }
        } else {
            // With no header map at all, control goes straight to the fallback.
            owner.connectNormalGetGate();
        }

        return null;
    }

    @Override
    public HashMap<String, Object> getResponseMap() {
        HashMap<String, Object> map = null;
        try {
            // Returns null when the GET throws.
            map = NetClient.get(owner.getLink(), owner.getParamsMap(), owner.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
