/*
 * Handles the request that fetches the login URL. getResponseMap sends a GET that does not follow
 * redirects, and onSuccess asks RedirectThread.parseLoginUrl for the LoginURL in the XML body. A
 * found URL becomes the object of a TYPE_CONNECTING_DAFENG_LOGIN message. A missing URL, and every
 * other callback, sends an ERROR_CONNECTING_DAFENG_GETLOGINURL controller message instead.
 */
package io.cynoto.portal.auth;

import io.cynoto.net.check.NetClient;
import io.cynoto.net.check.UrlParams;
import io.cynoto.ui.activity.netconnector.DafengNetWorkHandler;
import io.cynoto.ui.activity.netconnector.NetWorkHandler;
import io.cynoto.widget.base.NetResponseListener;

import java.util.HashMap;

class RedirectListener implements NetResponseListener {

    final RedirectThread owner;

    RedirectListener(RedirectThread redirectThread) {
        owner = redirectThread;
    }

    @Override
    public Object onSuccess(String result, HashMap<String, String> headers) {
        // 解析返回的登录URL
        String loginUrl = null;
        // parseLoginUrl gives null for empty bodies, unparsable bodies and bodies whose first
        // element is not Redirect.
        loginUrl = owner.parseLoginUrl(result);
        if (!UrlParams.isEmpty(loginUrl)) {

            owner.mNetWorkHandler.obtainMessage(DafengNetWorkHandler.TYPE_CONNECTING_DAFENG_LOGIN, loginUrl).sendToTarget();
        }else{
            owner.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_GETLOGINURL,0).sendToTarget();
        }

        // The only callback here that returns a value: the login URL, or null when none was found.
        return loginUrl;
    }

    @Override
    public Object onUnauthorized() {
        // Reported like the other failure callbacks.
        owner.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_GETLOGINURL,0).sendToTarget();
        return null;
    }

    @Override
    public Object onNetworkError() {
        owner.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_GETLOGINURL,0).sendToTarget();
        return null;
    }

    @Override
    public Object onFailure(String statusCode) {
        owner.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_GETLOGINURL,0).sendToTarget();
        return null;
    }

    @Override
    public Object onRedirect(String location, HashMap<String, String> params, HashMap<String, String> headers) {
        // A redirect counts as a failure here, and its location is not followed.
        owner.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_GETLOGINURL,0).sendToTarget();
        return null;
    }

    @Override
    public HashMap<String, Object> getResponseMap() {
        HashMap<String, Object> map = null;
        try {
            // Returns null when the request throws; the exception is printed.
            map = NetClient.getWithoutRedirect(owner.getLink(), owner.getParamsMap(), owner.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

}
