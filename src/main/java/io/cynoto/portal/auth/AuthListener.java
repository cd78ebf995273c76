/*
 * Handles the reply of the ADSL dial-up login request that AuthThread runs. getResponseMap writes
 * the thread's parameters into its link and posts that URL. onSuccess hands the body to
 * AuthThread.parseReply and turns the parsed code into handler messages. On code 50 it also saves
 * the account, logoff URL and login time. Every other callback reports the same login error to the
 * thread's handler.
 */
package io.cynoto.portal.auth;

import io.cynoto.constant.PrefKey;
import io.cynoto.net.check.NetClient;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.net.check.UrlParams;
import io.cynoto.ui.activity.netconnector.DafengNetWorkHandler;
import io.cynoto.ui.activity.netconnector.NetWorkHandler;
import io.cynoto.ui.activity.netconnector.WlanLayout;
import io.cynoto.util.PrefsStore;
import io.cynoto.widget.base.NetResponseListener;

import java.util.HashMap;
import java.util.Map;

class AuthListener implements NetResponseListener {

    /**
     * Owning request thread; it supplies the link, the parameters, the parse routine and the
     * handler that receives every message.
     */
    final AuthThread thread;

    AuthListener(AuthThread authThread) {
        thread = authThread;
    }

    @Override
    public Object onSuccess(String result, HashMap<String, String> headers) {
        // parseReply never returns null, so a map without status_code means the body held no
        // usable reply, and it falls through to the error branch below.
        HashMap<String, String> map = thread.parseReply(result);
        if(map != null && map.get("status_code") != null) {
            // Example: a reply whose ResponseCode is 50 and LogoffURL is u parses to
            // {status_code=50, url=u} and takes this branch.
            if(map.get("status_code").equals("50")){ //拨号认证成功
                //存储用户名、注销地址、以及拨号时间，用于注销逻辑处理
                PrefsStore.putStringPref(PrefKey.ADSL_ACCOUNT.getKey(), thread.getParamsMap().get("UserName"));
                PrefsStore.putStringPref(PrefKey.ADSL_LOGOUT_URL.getKey(), map.get("url"));
                PrefsStore.putLongPref(PrefKey.ADSL_LOGIN_TIME.getKey(), System.currentTimeMillis());
                // Marks the network monitor as connected before the view is notified.
                NetworkMonitor.getInstance().setConnected(true);

                //通知view-ADSL拨号连接成功
                thread.mNetWorkHandler.obtainMessage(WlanLayout.REFRESH_PROGRESS, WlanLayout.PROGRESS.CERTIFY_SUCCESS).sendToTarget();
                // Sent after the progress update, so the handler receives CERTIFY_SUCCESS first
                // and then this controller message with ERROR_CONNECTING_DAFENG_LOGIN and 0.
                thread.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_LOGIN,0).sendToTarget();
            }else if(map.get("status_code").equals("255")){
            	// Code 255 passes the raw code text to the handler and then asks for
            	// re-authorization instead of sending the login error.
            	thread.mNetWorkHandler.sendDefineMsg(map.get("status_code"));
            	thread.mNetWorkHandler.sendEmptyMessage(DafengNetWorkHandler.TYPE_CONNECTING_DAFENG_REAUTHORPREVILEGE);
            }else{

                //通知view-ADSL拨号失败
                thread.mNetWorkHandler.sendDefineMsg(map.get("status_code"));
                thread.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_LOGIN,0).sendToTarget();

            }
        }else{
            // Reached when no ResponseCode was found, which includes empty bodies, unparsable
            // bodies and bodies from another interface.
            thread.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_LOGIN,0).sendToTarget();
        }

        return null;
    }

    /**
     * The unauthorized, network error, failure and redirect callbacks all send the same login
     * error and return null; the status code, location and headers they receive are ignored.
     */
    @Override
    public Object onUnauthorized() {
        thread.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_LOGIN,0).sendToTarget();
        return null;
    }

    @Override
    public Object onNetworkError() {
        thread.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_LOGIN,0).sendToTarget();
        return null;
    }

    @Override
    public Object onFailure(String statusCode) {
        thread.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_LOGIN,0).sendToTarget();
        return null;
    }

    @Override
    public Object onRedirect(String location, HashMap<String, String> params, HashMap<String, String> headers) {
        thread.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_LOGIN,0).sendToTarget();
        return null;
    }

    @Override
    public HashMap<String, Object> getResponseMap() {
        HashMap<String, Object> map = null;
        // Each parameter is written into the link with UrlParams.replaceParam, so the values
        // travel in the URL and the post gets null parameters; a null parameter map leaves the
        // link unchanged.
        String url = thread.getLink();
        if(thread.getParamsMap() != null){
            for(Map.Entry<String, String> entry : thread.getParamsMap().entrySet()) {
                url = UrlParams.replaceParam(url, entry.getKey(), entry.getValue());
            }
        }
        // Any exception is printed and leaves map null.
        try {
            map = NetClient.post(url, null, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

}
