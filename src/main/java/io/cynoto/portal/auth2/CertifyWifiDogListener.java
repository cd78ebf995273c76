/*
 * Handles the reply of the CertifyWifiDog certification post, which follows redirects. Every
 * callback ends in the thread's connectNormalCertifyDog. onRedirect also checks the Location
 * header. When that header contains "portal", it marks the network connected and starts two
 * asynchronous API calls whose callbacks, ZentariaCallback and NetAdCallback, may show dialogs.
 */
package io.cynoto.portal.auth2;

import io.cynoto.app.AppState;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.net.check.NetClient;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.util.LogUtils2;
import io.cynoto.widget.base.NetResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证wifi狗 listener
 */
class CertifyWifiDogListener implements NetResponseListener {

    final CertifyWifiDogThread owner;

    CertifyWifiDogListener(CertifyWifiDogThread certifyThread) {
        owner = certifyThread;
    }

    @Override
    public Object onSuccess(String result, HashMap<String, String> headers) {
        LogUtils2.logErrorFoos("CertifyWifiDogThread handleNetOk:" + result);

        owner.connectNormalCertifyDog();

        return null;
    }

    @Override
    public Object onUnauthorized() {
        owner.connectNormalCertifyDog();
        return null;
    }

    @Override
    public Object onNetworkError() {
        owner.connectNormalCertifyDog();
        return null;
    }

    @Override
    public Object onFailure(String statusCode) {
        // A null code skips the logs and handler message, but the call below still runs.
        if (statusCode != null) {
            LogUtils2.logErrorFoos("CertifyWifiDogThread handleNetError:" + statusCode);
            LogUtils2.logErrorFoot(owner.getName() + " : " + statusCode);
            owner.mNetWorkHandler.sendDefineMsg(statusCode);
        }
        owner.connectNormalCertifyDog();
        return null;
    }

    @Override
    public Object onRedirect(String location, HashMap<String, String> params/*headers*/, HashMap<String, String> headers) {
        // The map in the params slot is read for the Location header; with a null map, only the
        // final call runs.
        if (params != null){
            String result = params.get("Location");
            LogUtils2.logErrorFoos("CertifyWifiDogThread.handleRedirect.location:" + result);
            if(result!=null && result.contains("portal")){
                NetworkMonitor.getInstance().setConnected(true);
                //监测是否是是富士康用户
                Map<String , Object> params2 = new HashMap<String, Object>();
                // The first call sends the session id as seid; the second passes no parameters.
                params2.put("seid", AppState.getSessionId());
                ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_IS_ZENTARIA, params2, new ZentariaCallback(this));
                ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_NET_AD, null, new NetAdCallback(this));
            }
        }

        // Runs whether or not the redirect matched, right after the asynchronous calls are
        // started, without waiting for them.
        owner.connectNormalCertifyDog();

        return null;
    }

    @Override
    public HashMap<String, Object> getResponseMap() {
        HashMap<String, Object> map = null;
        try {
            // Posts the link, parameters and type; returns null when the post throws.
            map = NetClient.postWithRedirect(owner.getLink(), owner.getParamsMap(), owner.getType());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return map;
    }

}
