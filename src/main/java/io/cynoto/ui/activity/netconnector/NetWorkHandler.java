/*
 * Runs the Wi-Fi connection workflow on the thread whose Looper this handler was created on.
 * handleMessage dispatches control messages by msg.what to steps that check the environment, pick
 * and join a nearby hotspot, start a CheckWifiThread against the configured heart URL, and request
 * network privilege through ApiCaller with a callback bound to this handler. No widget is touched
 * here: every status, progress stage and dialog is posted as a message to the WlanLayout handler.
 * Error codes travel in arg1 of a TYPE_CONN_EROOR_CONTROLER message and are mapped to UI outcomes
 * in handleError. The AP lists, target AP, login URL and flags are shared between steps, which run
 * one message at a time.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.ApInfo;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.net.check.WifiHelper;
import io.cynoto.net.check.WifiTask;
import io.cynoto.app.AppState;
import io.cynoto.util.AppUtil;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.WifiUtils;
import io.cynoto.ui.activity.HomeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkHandler extends Handler{

    public static final String TAG = "NetWorkHandler";

    /************************内部控制消息************************/
    public static final int TYPE_CONN_EROOR_CONTROLER = 2400;// 控制器内部错误
    public static final int TYPE_CONNECTING_CHECKWIFI = 2401;// 检查用户是否连接wifi

    public static final int TYPE_CONNECTING_AUTHORPREVILEGE = 2402;//获取认证后免费上网权限
    public static final int TYPE_CONNECTING_REAUTHORPREVILEGE = 2403;//流量刷新后调取获取用户权限的接口
    public static final int TYPE_CONNECTING_CHECKROUTE = 2404;// 检查是否连接到路由器
    public static final int TYPE_CHECK_ENVIRONMENT = 2405;
    public static final int TYPE_CHECK_FREEWIFI_CONNNET = 2406;
    public static final int TYPE_CONNECT_TO_NET = 2407;
    public static final int TYPE_AUTO_CHECK_NEARBY_WIFI = 2408;
    public static final int TYPE_REAUTO_CONNECT_NEARBY_WIFI = 2409;
    public static final int TYPE_MSG_CHANGE_WIFI = 2410;
    /**
     * TYPE_DESTROY_THREAD ends this handler's Looper, so no message sent after it is handled.
     */
    public static final int TYPE_DESTROY_THREAD = 2411;

    /**
     * Error codes are not message types: they travel in arg1 of a TYPE_CONN_EROOR_CONTROLER
     * message and are mapped by handleError.
     */
    public static final int ERROR_AUTO_CONNECT_WIFI = 3400;//自动连接wifi时，没有可以连接的范围
    public static final int ERROR_CONNECTING_CHECKWIFI = 3401;//连接wifi失败
    public static final int ERROR_CONNECTING_AUTHORPREVILEGE = 3402;//获取用户连接上网权限时失败
    public static final int ERROR_CONNECTING_REAUTHORPREVILEGE = 3403;//获取用户连接上网权限时失败
    public static final int ERROR_AUTO_CHECK_NEARBY_WIFI = 3408;//自动连接热点失败
    public static final int ERROR_MSG_CHANGE_WIFI = 3410;// 切换wifi失败

    /************************内部控制消息************************/
    // 网络错误弹框的最短间隔：10秒
    public static final long NETWORK_ERR_DIALOG_INTERVAL = 10 * 1000;


    /**
     * Used for resources, the permission check and the activity's own handler.
     */
    protected HomeActivity mActivity;
    /**
     * Gateway parameters filled in by a subclass; null until then.
     */
    protected HashMap<String, String> mParamMap;
    /**
     * Starts true, is set again by prepareForConnecting when the current SSID contains the app
     * keyword, and is cleared after handleConnectToNet and on destroy; doCheckNetPrevilege reads
     * it only for logging.
     */
    private boolean mIsFirstConnect = true;
    /**
     * Returned by getPreTime; starts at 0.
     */
    long mPreTime = 0;
    /**
     * Time of the last shown throttled error dialog, read by showNetWorkErrorDialogUI(String).
     */
    private long mPreShowErrDialogTime = 0;

    private WlanLayout mWlanLayout;
    private ApInfo mCurrentApinfo;

    /**
     * Shared WifiHelper singleton used for scanning, availability checks, connecting and removing
     * configurations.
     */
    WifiHelper mWifiController;
    // 附近热点列表
    private List<ApInfo> mApList = new ArrayList<ApInfo>();
    /**
     * Snapshot taken in tryToConnectNearByWifi; doConnectNearByFreeWifi iterates it, so it must be
     * set first.
     */
    private List<WifiTask> mFreeWifiList;
    /**
     * Cleared on a Wi-Fi change and returned by getTargetApInfo.
     */
    protected WlanLayout.TimeApInfo mTargetApInfo;
    /**
     * Last non-null msg.obj of an auth-privilege message, as a string; a later message with null
     * obj keeps the old value.
     */
    protected String mLoginURL;

    /**
     * One-shot flag: set by the re-auth message or setIsTelConReConn, consumed by the next
     * handleAuthPrevilege, which adds refresh=true and clears it.
     */
    protected boolean mIsTelConReConn = false;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * created on the thread meant to run the workflow.
     */
    NetWorkHandler(HomeActivity activity, WlanLayout wlanLayout) {
        mActivity = activity;
        mWifiController = WifiHelper.getInstance();
        mWlanLayout = wlanLayout;
    }

    /**
     * Maps arg1 of an error message to a UI outcome. For both auto-connect failures, a
     * still-connected Wi-Fi gets the usual connected or no-free-wifi status, otherwise a dialog
     * built with the app name is shown. Privilege failures only update status when connected and
     * are otherwise silent; any other code is ignored here.
     */
    protected void handleError(Message msg) {
        switch (msg.arg1) {
            case ERROR_AUTO_CONNECT_WIFI:
            case ERROR_AUTO_CHECK_NEARBY_WIFI:
                if (NetworkMonitor.getInstance().isConnected()){
                    showAdmitNetStatus();
                } else {
                    showDialogOnUI("\u4e0a\u7f51\u8ba4\u8bc1\u5931\u8d25\uff0c\u8bf7\u66f4\u6362\u5176\u4ed6" + AppUtil.getAppName(mActivity)+"\u70ed\u70b9\u8fde\u63a5\u540e\u518d\u8bd5");
                }
                break;
            case NetWorkHandler.ERROR_CONNECTING_AUTHORPREVILEGE:
            case NetWorkHandler.ERROR_CONNECTING_REAUTHORPREVILEGE:
                if (NetworkMonitor.getInstance().isConnected()){
                    showAdmitNetStatus();
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void handleMessage(Message msg) {
        Log.e(TAG, "NetWorkHandler.handleMessage: " + msg.what);
        // A what that matches no case, including 0, is dropped without any action.
        switch (msg.what) {
            case TYPE_CHECK_ENVIRONMENT: {
                handleCheckEnv();
            }
                break;
            case TYPE_CHECK_FREEWIFI_CONNNET: {
                handleCheckFreeWifiConnect();
            }
                break;
            case TYPE_CONNECT_TO_NET://连接上网
                handleConnectToNet(msg);
                break;
            case TYPE_REAUTO_CONNECT_NEARBY_WIFI:
                tryToConnectNearByWifi();
                break;
            case TYPE_CONNECTING_AUTHORPREVILEGE: {// 获取流量权限
                Log.e("god", "NetWorkHandler + TYPE_CONNECTING_AUTHORPREVILEGE");
                handleAuthPrevilege(msg);
            }
                break;
            case TYPE_CONNECTING_REAUTHORPREVILEGE: {// 获取流量权限
                Log.e(TAG, "TYPE_CONNECTING_REAUTHORPREVILEGE received");
                // Marks the redirect in the shared ConnParams before privilege is requested again.
                ConnParams.getInstance().setTelRedirect();

                // Setting the flag before handleAuthPrevilege makes that request carry
                // refresh=true; the call clears it again.
                mIsTelConReConn = true;
                handleAuthPrevilege(msg);
            }
                break;
            case TYPE_MSG_CHANGE_WIFI:
                Log.e("god", "NetWorkHandler + TYPE_MSG_CHANGE_WIFI");
                handleChangeWifi();
                break;
            case TYPE_DESTROY_THREAD:
                mIsFirstConnect = false;
                // Sets this thread's interrupt flag, then quits the Looper so the loop returns
                // after this message; messages still queued are discarded.
                Thread.currentThread().interrupt();
                getLooper().quit();
                break;
            case TYPE_CONN_EROOR_CONTROLER:
                // Status 0 is posted before the error mapping, so whatever handleError posts
                // reaches the UI after it.
                doRefreshStatus(0);
                handleError(msg);
                break;
            // Its value must differ from every other case label here, or the switch would not
            // compile.
            case WlanLayout.REFRESH_NETPREVILEGE: { // 获取网络权限
                handleNetPrevilege();
            }
                break;
        }
    }

    /**
     * Drops the chosen target and starts a new scan; the wifi check reruns only when the current
     * network is recognised by isCynoTo.
     */
    private void handleChangeWifi() {
        LogUtils2.logErrorFoos("handleChangeWifi");
        mTargetApInfo = null;
        mWifiController.scan();
        
        if (NetworkMonitor.getInstance().isCynoTo()) {
        	doCheckWifi();
        }
    }

    /**
     * Picks the charge-enabled no-time status when the profile's vScore is at least 300, e.g. 300
     * enables it and 299 disables it; the profile must be non-null.
     */
    final void doShowExchangeDialog(){
        if(AppState.getUserProfile().getvScore() >= 300){
            Log.e("god", "NetWorkHandler + doShowExchangeDialog");
            doRefreshStatus(WlanLayout.STATUS_NO_TIME_ENABLE_CHARGE);
        } else {
            doRefreshStatus(WlanLayout.STATUS_NO_TIME_DISABLE_CHARGE);
        }
    }

    /**
     * Privilege checking runs only after all three environment checks pass; on failure the status
     * posted by checkIfValidateEnv stays shown.
     */
    protected void handleCheckEnv() {
        if (checkIfValidateEnv()) {
            doCheckNetPrevilege();
        }
    }

    protected void handleCheckFreeWifiConnect() {
        updateWifiStatus();
    }



    /**
     * Shows connecting and clears the old AP list. It then checks the current network when it is
     * recognised but not yet connected, and otherwise falls back to finding a nearby free hotspot.
     */
    private void handleConnectToNet(Message msg){
        LogUtils2.logErrorFoos("handleConnectToNet");
        doRefreshStatus(WlanLayout.STATUS_NET_CONNECTING);
        prepareForConnecting();
        
        if(NetworkMonitor.getInstance().isCynoTo() && !NetworkMonitor.getInstance().isConnected()){
            doCheckWifi();
        } else {
            tryToConnectNearByWifi();
        }
        mIsFirstConnect = false;
    }

    
    /**
     * Sends the URL-encoded SSID, omitted when empty or when encoding fails, and the token as
     * gw_id when present; the reply goes to a NetPrevilegeCallback on this handler.
     * handleAuthPrevilege sends the SSID raw instead.
     */
    public void handleNetPrevilege(){
        HashMap<String,Object> paramsMap = new HashMap<String,Object>();
        String ssid = NetworkMonitor.getInstance().getSsid();
        if(!TextUtils.isEmpty(ssid)){
            try {
                paramsMap.put("ssid", URLEncoder.encode(ssid,"utf-8"));
            } catch (UnsupportedEncodingException e) {
                LogUtils2.logErrorFoos("NetWorkHandler handleNetPrevilege e = " + e.toString());
            }
            
        }
        if(AppState.getToken() != null){
            paramsMap.put("gw_id", AppState.getToken());
        }
        ApiCaller.callSync(ApiType.TYPE_GET_NETWORKPRIVILEGE, paramsMap, new NetPrevilegeCallback(this));
    }



    /**
     * getNetEndFull is in seconds and is scaled by 1000L to compare with the millisecond clock,
     * with the product computed in long. For example, an end of 1,700,000,000 s becomes
     * 1,700,000,000,000 ms. The result is true only when that time has passed and the user has not
     * checked in today.
     */
    final boolean needsShowExchangeDialog(){
        return System.currentTimeMillis() > (AppState.getUserProfile().getNetEndFull() * 1000L) && !AppState.isCheckToday();
    }

    /**
     * Empties mApList so the multi-hotspot branch of tryToConnectNearByWifi starts from nothing,
     * and re-arms mIsFirstConnect when the current SSID contains the app keyword; a null SSID
     * skips that test.
     */
    private void prepareForConnecting() {
        if (mApList != null && mApList.size() > 0) {
            mApList.clear();
        }
        if (NetworkMonitor.getInstance().getSsid() != null && NetworkMonitor.getInstance().getSsid().contains(AppUtil.getSsidKeyword())) {
            mIsFirstConnect = true;
        }
    }

    /**
     * Posts the auto-connecting progress and starts a CheckWifiThread holding this handler and the
     * configured heart URL; it returns without waiting for the thread.
     */
    protected void doCheckWifi() {
        LogUtils2.logErrorFoos("NetWorkHandler.doCheckWifi");
        doRefreshProgress(WlanLayout.PROGRESS.AUTO_CONNECTING);
        new CheckWifiThread(this, AppState.getAppConfig().getHeartUrl() ,null , 1).start();
    }

    /**
     * Checks, in order, that Wi-Fi is enabled, that a free network is available, then the INTERNET
     * permission for this process. Only the first failing check posts its status; true means all
     * passed.
     */
    private boolean checkIfValidateEnv() {
        boolean valid = false;
        if (!WifiUtils.isWifiEnabled(mActivity)) {
            doRefreshStatus(WlanLayout.STATUS_WIFI_DISABLE);
        } else if (!mWifiController.isAvailable()) {
            doRefreshStatus(WlanLayout.STATUS_NO_FREEWIFI);
        } else if (PackageManager.PERMISSION_DENIED == mActivity.checkPermission("android.permission.INTERNET", Process.myPid(),
                        Process.myUid())) {
            Log.e(TAG, "PackageManager.PERMISSION_DENIED");
            doRefreshStatus(WlanLayout.STATUS_NO_WIFI_PERMISSION);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Does nothing without a user profile. If time remains, it refreshes Wi-Fi status unless a
     * connect is already shown, so that status isn't overwritten. If time is over, it posts
     * no-time only for a positive end time, so an end of 0 posts nothing.
     */
    private void doCheckNetPrevilege() {
        if (AppState.getUserProfile() != null) {
            if(!needsShowExchangeDialog()){
                if (mWlanLayout.getCurrentStatus() != WlanLayout.STATUS_NET_CONNECTING){
                    updateWifiStatus();
                }
            } else {
                if (AppState.getUserProfile().getNetEndFull() > 0) {
                    doRefreshStatus(WlanLayout.STATUS_NO_TIME);
                }
                if (!mIsFirstConnect){
                    Log.e("god", "NetWorkHandler + doCheckNetPrevilege");
                }

            }
        }
    }

    /**
     * Posts the get-account progress and stores the login URL from msg.obj when one is given. It
     * then requests privilege with the raw SSID, refresh=true once if the reconnect flag is set,
     * and the token when present; the reply goes to a NormalAuthPrevilegeCallback.
     */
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
        ApiCaller.callSync(ApiType.TYPE_GET_NETWORKPRIVILEGE, paramsMap, new NormalAuthPrevilegeCallback(this));
    
    }
    
    public long getPreTime() {
        return mPreTime;
    }

    
    /**
     * Posts what 2000 to the activity's handler, not to WlanLayout.
     */
    public void sendDefineMsg(Object obj){
        mActivity.getHandler().obtainMessage(2000, obj).sendToTarget();
    }

    /**
     * The status int is boxed into msg.obj rather than arg1.
     */
    protected void doRefreshStatus(int statusType) {
        mWlanLayout.mHandler.obtainMessage(WlanLayout.REFRESH_STATUS, statusType).sendToTarget();
    }

    protected void doRefreshProgress(WlanLayout.PROGRESS progress){
        mWlanLayout.mHandler.obtainMessage(WlanLayout.REFRESH_PROGRESS,progress).sendToTarget();
        

    }

    /**
     * The string resource id travels as arg1, with arg2 set to 0.
     */
    protected void showPickWifiDialogOnUI(int type){
        mWlanLayout.mHandler.obtainMessage(WlanLayout.SHOW_NETWORK_PICK_DIALOG,type,0).sendToTarget();

    }



    protected void showDialogOnUI(String str){
        mWlanLayout.mHandler.obtainMessage(WlanLayout.SHOW_DIALOG,str).sendToTarget();
    }
    /**
     * Throttles to one dialog per 10 s: e.g. a call 4 s after the last shown one is dropped, and
     * one at 11 s is shown and restarts the window. The help-title text always passes and also
     * resets the clock.
     */
    protected void showNetWorkErrorDialogUI(String str){

        if (System.currentTimeMillis() - mPreShowErrDialogTime > NETWORK_ERR_DIALOG_INTERVAL
                || str.equals(mActivity.getResText(R.string.net_help_title))) {
            mPreShowErrDialogTime = System.currentTimeMillis();
            mWlanLayout.mHandler.obtainMessage(WlanLayout.SHOW_NETWORK_ERROR_DIALOG, str).sendToTarget();
        }
    }

    /**
     * Passes an error code, not text, and this overload applies no throttle.
     */
    protected void showNetWorkErrorDialogUI(Integer type){
        mWlanLayout.mHandler.obtainMessage(WlanLayout.SHOW_NETWORK_AUTH_FAILED, type).sendToTarget();
    }

    /**
     * With no free hotspot, asks the user to pick Wi-Fi. With exactly one, rechecks the network if
     * its enableWifi value equals the current BSSID, and otherwise connects to it. With several,
     * it first adds an ApInfo (apid 0) to mApList for each entry whose getAvailableList is
     * non-null, then connects.
     */
    private void tryToConnectNearByWifi() {
        LogUtils2.logErrorFoos("tryToConnectNearByWifi");
        doRefreshProgress(WlanLayout.PROGRESS.UPDATE_APLIST);
        mFreeWifiList = mWifiController.getAvailableList();
        // 遍历扫描到的AP列表，看是否有可立即连接的，如果没找到就通过UI提示信息，去系统设置wifi
        if(mFreeWifiList != null && mFreeWifiList.size() > 0){
            if(mFreeWifiList.size() == 1){
                if(mFreeWifiList.get(0).enableWifi().equals(NetworkMonitor.getInstance().getBssid())){
                    // 唯一可用的热点就是当前连接的热点
                    doCheckWifi();
                }else{
                    doConnectNearByFreeWifi();
                }
                
            }else {
                for(int i=0;i<mFreeWifiList.size();i++){
                    WifiTask w = mFreeWifiList.get(i);
                    if(w.getAvailableList()!=null){
                        ApInfo a = new ApInfo(w.getAvailableList(),0,w.scan());
                        mApList.add(a);
                    }
                }
                doConnectNearByFreeWifi();
            }
        } else {
            showPickWifiDialogOnUI(R.string.wifi_no_free_nearby);
        }
    }

    /**
     * When the network is not recognised and free Wi-Fi is available, no status is posted.
     */
    protected void showAdmitNetStatus() {
        if (NetworkMonitor.getInstance().isCynoTo()) {
            doRefreshStatus(WlanLayout.STATUS_NET_CONNECTED);
        } else if (!mWifiController.isAvailable()) {
            doRefreshStatus(WlanLayout.STATUS_NO_FREEWIFI);
        }
    }

    /**
     * For example, connected and recognised gives connected; connected elsewhere gives
     * non-cynoto-connected, or no-free-wifi when none is available. Not connected gives
     * one-key-to-net unless the network is unrecognised and no free Wi-Fi is available.
     */
    protected void updateWifiStatus() {
        if (NetworkMonitor.getInstance().isConnected()) {// 已连接wifi
            if (NetworkMonitor.getInstance().isCynoTo()) {
                doRefreshStatus(WlanLayout.STATUS_NET_CONNECTED);
            } else {
                if (!mWifiController.isAvailable()) {
                    doRefreshStatus(WlanLayout.STATUS_NO_FREEWIFI);
                } else {
                    doRefreshStatus(WlanLayout.STATUS_NET_NON_CYNOTO_CONNECTED);
                }
            }
        } else {
            if (NetworkMonitor.getInstance().isCynoTo()) {
                doRefreshStatus(WlanLayout.STATUS_ONEKEY_TO_NET);
            } else {
                if (!mWifiController.isAvailable()) {
                    doRefreshStatus(WlanLayout.STATUS_NO_FREEWIFI);
                } else {
                    doRefreshStatus(WlanLayout.STATUS_ONEKEY_TO_NET);
                }
            }
        }
    }

    /**
     * Writes each task as an object with ssid from getAvailableList, apid 0 and signal from scan;
     * a null or empty list gives "[]".
     */
    protected String parseWifiToJson(List<WifiTask> list) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if(list != null){
            for (int i = 0; i < list.size(); i++) {
                WifiTask wifi = list.get(i);
                JSONObject arr1 = new JSONObject();
                arr1.put("ssid", wifi.getAvailableList());
                arr1.put("apid",0);
                arr1.put("signal", wifi.scan());
                jsonArray.put(arr1);
            }
        }
        return jsonArray.toString();
    }

    public void setIsTelConReConn(boolean telConReConn) {
        mIsTelConReConn = telConReConn;
    }

    /**
     * Tries only the first entry whose enableWifi differs from the current BSSID. On success it
     * rechecks the network; on failure it removes that entry's config and asks the user to pick.
     * The break stops after that single attempt, and if every entry matches the current BSSID only
     * the progress update happens.
     */
    private void doConnectNearByFreeWifi() {
        LogUtils2.logErrorFoos("doConnectNearByFreeWifi");
        doRefreshProgress(WlanLayout.PROGRESS.AUTO_CHOOSE);
        for(int i = 0 ; i < mFreeWifiList.size();i++){
            WifiTask apInfo = mFreeWifiList.get(i);
            
            if(apInfo.enableWifi().equals(NetworkMonitor.getInstance().getBssid())){
                continue;
            }
            
            if(mWifiController.connect(apInfo)){
                doCheckWifi();
            }else{
                mWifiController.removeConfig(apInfo);
                showPickWifiDialogOnUI(R.string.wifi_connect_failed);
            }
            break;
        }
    }
    
    public WlanLayout.TimeApInfo getTargetApInfo() {
        return mTargetApInfo;
    }
}
