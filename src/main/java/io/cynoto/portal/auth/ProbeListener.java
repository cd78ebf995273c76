/*
 * Handles the response of the Wi-Fi check request that ProbeThread runs. getResponseMap issues a
 * GET with the thread's link, parameters and type. Each of the five result callbacks, including
 * success, sends the same ERROR_CONNECTING_DAFENG_CHECK_WIFI controller message to the thread's
 * handler and returns null.
 */
package io.cynoto.portal.auth;

import java.util.HashMap;

import io.cynoto.net.check.NetClient;
import io.cynoto.ui.activity.netconnector.DafengNetWorkHandler;
import io.cynoto.ui.activity.netconnector.NetWorkHandler;
import io.cynoto.widget.base.NetResponseListener;

class ProbeListener implements NetResponseListener {

    /**
     * Thread whose link, parameters, type and handler this listener uses; the listener holds no
     * other state.
     */
    final ProbeThread owner;

    ProbeListener(ProbeThread probeThread) {
        owner = probeThread;
    }

    @Override
    public Object onSuccess(String result, HashMap<String, String> headers) {
        // Each send is wrapped so that an exception from building or sending the message is
        // printed and does not propagate to the caller.
        try {
            owner.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_CHECK_WIFI, 0).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Object onUnauthorized() {
        // Sends the same message as onSuccess, so the kind of outcome is not passed on.
        try {
            owner.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_CHECK_WIFI, 0).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Object onNetworkError() {
        try {
            owner.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_CHECK_WIFI, 0).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Object onFailure(String statusCode) {
        try {
            owner.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_CHECK_WIFI, 0).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Object onRedirect(String location, HashMap<String, String> params, HashMap<String, String> headers) {
        try {
            owner.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_CHECK_WIFI, 0).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public HashMap<String, Object> getResponseMap() {
        // Returns null when the GET throws; the exception is printed.
        HashMap<String, Object> map = null;
        try {
            map = NetClient.get(owner.getLink(), owner.getParamsMap(), owner.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

}
