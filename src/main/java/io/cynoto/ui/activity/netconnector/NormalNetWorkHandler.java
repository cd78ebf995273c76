/*
 * Extends the base handler with a gateway login sequence. New 40xx messages start threads that
 * fetch the gateway, certify against it with the stored user and password, and finish with a
 * wifidog auth request; every other message falls through to the base class. 50xx error codes are
 * mapped here, and the rest go to the base handleError. The overridden doCheckWifi also posts the
 * connecting status, and handleAuthPrevilege sends privilege results to a NormalPrevilegeCallback.
 * mParamMap, set by the certify-gate step, must be filled before the wifidog step builds its URL
 * from gw_address and gw_port.
 */
package io.cynoto.ui.activity.netconnector;

import android.os.Message;
import android.util.Log;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.portal.auth2.CertifyGateThread;
import io.cynoto.portal.auth2.CertifyWifiDogThread;
import io.cynoto.portal.auth2.GetGateThread;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.Md5Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class NormalNetWorkHandler extends NetWorkHandler{

    public static final String TAG = "NetWorkHandler";

    /**
     * The 40xx codes stay apart from the base 24xx codes because both are matched in one dispatch
     * chain.
     */
    public static final int TYPE_CONNECTING_NORMAL_CHECK_WIFI = 4001;
    public static final int TYPE_CONNECTING_NORMAL_GET_GATE = 4002;
    public static final int TYPE_CONNECTING_NORMAL_CERTIFY_GATE = 4003;
    public static final int TYPE_CONNECTING_NORMAL_CERTIFY_DOG = 4004;
    // IKUAI
    public static final int TYPE_CONNECTING_IKUAI_GET_GATE = 4005;

    /**
     * The 50xx codes are arg1 values of TYPE_CONN_EROOR_CONTROLER and are checked before the base
     * error codes.
     */
    public static final int ERROR_CONNECTING_NORMAL_CHECK_WIFI = 5001;
    public static final int ERROR_CONNECTING_NORMAL_GET_GATE = 5002;
    public static final int ERROR_CONNECTING_NORMAL_CERTIFY_GATE = 5003;
    public static final int ERROR_CONNECTING_NORMAL_CERTIFY_DOG = 5004;
    public static final int ERROR_CONNECTING_NORMAL_AUTHORPREVILEGE = 5005;

    NormalNetWorkHandler(HomeActivity activity, WlanLayout wlanLayout) {
        super(activity, wlanLayout);
    }

    @Override
    public void handleMessage(Message msg) {
        Log.e(TAG, "NormalNetWorkHandler.handleMessage: " + msg.what);
        // Codes not matched here fall to the base class, so a base code repeated here would be
        // intercepted.
        switch (msg.what) {
            case TYPE_CONNECTING_NORMAL_GET_GATE:
                handleGetGateNoraml(msg);
                break;
            case TYPE_CONNECTING_NORMAL_CERTIFY_GATE:
                handleCertifyGateNoraml(msg);
                break;
            case TYPE_CONNECTING_NORMAL_CERTIFY_DOG:
                handleCertifyDogNoraml(msg);
                break;
            case TYPE_CONNECTING_IKUAI_GET_GATE:
                handleIkuaiGetGateNoraml(msg);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    @Override
    protected void handleError(Message msg) {
        switch (msg.arg1) {
            // Clears the target, reruns the environment check and shows the throttled
            // connect-failed dialog.
            case ERROR_CONNECTING_NORMAL_CHECK_WIFI:
                mTargetApInfo = null;
                sendEmptyMessage(0);
                handleCheckEnv();
                showNetWorkErrorDialogUI(mActivity.getResText(R.string.net_connect_failed_title));
                break;
            case ERROR_CONNECTING_NORMAL_GET_GATE:
                showNetWorkErrorDialogUI(ERROR_CONNECTING_NORMAL_GET_GATE);
                break;
            case ERROR_CONNECTING_NORMAL_CERTIFY_GATE:
                showNetWorkErrorDialogUI(ERROR_CONNECTING_NORMAL_CERTIFY_GATE);
                break;
            case ERROR_CONNECTING_NORMAL_CERTIFY_DOG:
                // A wifidog failure while still connected is treated as success: certify-success
                // progress plus the usual connected status.
                if (NetworkMonitor.getInstance().isConnected()){
                    doRefreshProgress(WlanLayout.PROGRESS.CERTIFY_SUCCESS);
                    showAdmitNetStatus();
                } else {
                    showNetWorkErrorDialogUI(ERROR_CONNECTING_NORMAL_CERTIFY_DOG);
                }
                break;
            case ERROR_CONNECTING_NORMAL_AUTHORPREVILEGE:
                showNetWorkErrorDialogUI(ERROR_CONNECTING_NORMAL_AUTHORPREVILEGE);
                break;
            default:
                super.handleError(msg);
                break;
        }

    }

    /**
     * Expects msg.obj to be JSON with mac and result. Builds an MD5 signature over a fixed key
     * prefix plus the mac, then sends token, mac and signature to /wifidog/auth at
     * gw_address:gw_port from mParamMap. Any exception, including a missing field or a null
     * mParamMap, posts the certify-gate error.
     */
    private void handleCertifyDogNoraml(Message msg) {
        LogUtils2.logErrorFoos("NormalNetWorkHandler handleCertifyDogNoraml Message" + msg.obj);
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
            String key = "key=WIFIDOG_KEY_PLACEHOLDER&mac="+jsonObject.getString("mac");
            String md5key = Md5Utils.md5OfString(key);
            String url = "http://" + mParamMap.get("gw_address") + ":" + mParamMap.get("gw_port") + "/wifidog/auth?" +
                    "token=" + jsonObject.getString("result").toString()+"&mac="+jsonObject.getString("mac")+"&key="+md5key;
            CertifyWifiDogThread reqPortalPort = new CertifyWifiDogThread(this, url, null,
                    1);
            reqPortalPort.start();
        } catch (Exception e){
            e.printStackTrace();
            obtainMessage(TYPE_CONN_EROOR_CONTROLER, ERROR_CONNECTING_NORMAL_CERTIFY_GATE, 0).sendToTarget();
        }
    }

    /**
     * msg.obj must be a HashMap<String,String>, or the cast throws. It becomes mParamMap, gains
     * the user and password of the stored network privilege, and its head entry is the URL given
     * to CertifyGateThread.
     */
    private void handleCertifyGateNoraml(Message msg) {
        mParamMap = (HashMap<String, String>) msg.obj;
        mParamMap.put("user", AppState.getNetWorkPrevilege().getParams().getUser());
        mParamMap.put("password", AppState.getNetWorkPrevilege().getParams().getPassword());
        obtainMessage(TYPE_CONN_EROOR_CONTROLER, ERROR_CONNECTING_NORMAL_CERTIFY_GATE, 0);
        CertifyGateThread reqPortal = new CertifyGateThread(this, mParamMap.get("head"), mParamMap,
                1);
        reqPortal.start();
    }

    /**
     * Starts GetGateThread on the configured heart URL; msg is not read.
     */
    private void handleGetGateNoraml(Message msg){
        GetGateThread req = new GetGateThread(this, AppState.getAppConfig().getHeartUrl(),null,
                1);
        req.start();
    }

    /**
     * Same as the normal get-gate step, but the URL comes from msg.obj, which must be a String.
     */
    private void handleIkuaiGetGateNoraml(Message msg){
        GetGateThread req = new GetGateThread(this, (String)msg.obj ,null ,
                1);
        req.start();
    }

    @Override
    protected void doCheckWifi() {
        LogUtils2.logErrorFoos("NormalNetWorkHandler.doCheckWifi");
        doRefreshStatus(WlanLayout.STATUS_NET_CONNECTING);
        doRefreshProgress(WlanLayout.PROGRESS.AUTO_CONNECTING);
        new CheckWifiThread(this, AppState.getAppConfig().getHeartUrl() ,null , 1).start();
    }

    @Override
    protected void handleAuthPrevilege(Message msg){
        doRefreshProgress(WlanLayout.PROGRESS.AUTO_GET_ACCOUNT);
        if(msg.obj!=null){
            mLoginURL=String.valueOf(msg.obj);
        }
        HashMap<String,Object> paramsMap = new HashMap<String,Object>();
        String ssid = NetworkMonitor.getInstance().getSsid();
        paramsMap.put("ssid",ssid );
        if(mIsTelConReConn){
            mIsTelConReConn = false;
            paramsMap.put("refresh", "true");
        }
        if(AppState.getToken() != null){
            paramsMap.put("gw_id", AppState.getToken());
        }
        ApiCaller.callSync(ApiType.TYPE_GET_NETWORKPRIVILEGE, paramsMap, new NormalPrevilegeCallback(this));

    }

}
