/*
 * Handles the reply of the gateway certification request. getResponseMap posts the thread's link
 * and parameters. onSuccess reads the body as JSON and adds the MAC that CertifyGateThread saved
 * statically. When success is true, it sends the JSON on as a TYPE_CONNECTING_NORMAL_CERTIFY_DOG
 * message. A false flag, a JSON error and every other callback end in the thread's
 * connectNormalCertifyGate, after passing any available message text to the handler.
 */
package io.cynoto.portal.auth2;

import android.text.TextUtils;

import io.cynoto.util.LogUtils2;
import io.cynoto.net.check.NetClient;
import io.cynoto.ui.activity.netconnector.NormalNetWorkHandler;
import io.cynoto.widget.base.NetResponseListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证网关 listener
 */
class CertifyGateListener implements NetResponseListener {

    final CertifyGateThread owner;

    CertifyGateListener(CertifyGateThread certifyThread) {
        owner = certifyThread;
    }

    @Override
    public Object onSuccess(String result, HashMap<String, String> headers) {

        // A null or empty body does nothing: no message is sent and connectNormalCertifyGate is
        // not called.
        if(!TextUtils.isEmpty(result)){
            LogUtils2.logErrorFoot(CertifyGateThread.class.getSimpleName()+" : "+result);
            JSONObject resultJSON = null;
            try {
                resultJSON = new JSONObject(result);
                // Example: the body {"success":true,"result":"ok"} with mac m is sent on as a JSON
                // string holding success, result and mac=m.
                resultJSON.put("mac", CertifyGateThread.mac);
                LogUtils2.logErrorFoos("CertifyGateThread handleNetOk:"+resultJSON.toString());
                // A missing or non-boolean success key throws JSONException, which takes the catch
                // path.
                if (resultJSON!=null&&resultJSON.getBoolean("success")) {
                    // The value is unused, but a missing result key throws here, so even a
                    // successful reply then goes down the catch path.
                    resultJSON.getString("result");
                    owner.mNetWorkHandler.obtainMessage(NormalNetWorkHandler.TYPE_CONNECTING_NORMAL_CERTIFY_DOG, resultJSON.toString()).sendToTarget();
                } else {
                    // The server's result text reaches the handler through sendDefineMsg before
                    // the fallback call.
                    String msg = resultJSON.getString("result");
                    if (msg!=null) {
                        LogUtils2.logErrorFoot(owner.getName()+" : "+msg);
                        owner.mNetWorkHandler.sendDefineMsg(msg);
                    }
                    owner.connectNormalCertifyGate();
                }
            } catch (JSONException e) {
                // The handler receives the thread name joined to the parser's message, in the form
                // name:text.
                owner.mNetWorkHandler.sendDefineMsg(owner.getName()+":"+e.getMessage());
                LogUtils2.logErrorFoot(CertifyGateThread.class.getSimpleName()+" : "+e.getMessage());
                owner.connectNormalCertifyGate();
            }
        }
        return null;
    }

    @Override
    public Object onUnauthorized() {
        owner.connectNormalCertifyGate();
        return null;
    }

    @Override
    public Object onNetworkError() {
        LogUtils2.logErrorFoos("CertifyGateThread handleNetError");
        owner.connectNormalCertifyGate();
        return null;
    }

    @Override
    public Object onFailure(String statusCode) {
        LogUtils2.logErrorFoos("CertifyGateThread handleNetError:" + statusCode);
        // A null status code skips the log and handler message, but the fallback still runs.
        if (statusCode != null) {
            LogUtils2.logErrorFoot(owner.getName() + " 67 : " + statusCode);
            owner.mNetWorkHandler.sendDefineMsg(statusCode);
        }
        owner.connectNormalCertifyGate();
        return null;
    }

    @Override
    public Object onRedirect(String location, HashMap<String, String> params, HashMap<String, String> headers) {
        LogUtils2.logErrorFoos("CertifyGateThread handleRedirect:" + location);
        owner.connectNormalCertifyGate();
        return null;
    }

    @Override
    public HashMap<String, Object> getResponseMap() {
        HashMap<String, Object> map = null;
        try {
            // Passes 1 as the request type instead of the thread's own type; an exception leaves
            // map null.
            map = NetClient.post(owner.getLink(), owner.getParamsMap(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
