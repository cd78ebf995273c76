/*
 * Runs the gateway certification request. The constructor logs the link, saves the request's mac
 * parameter in a static field and registers a CertifyGateListener.
 */
package io.cynoto.portal.auth2;

import io.cynoto.ui.activity.netconnector.NormalNetWorkHandler;
import io.cynoto.util.LogUtils2;
import io.cynoto.widget.base.NetRequestThread;

import java.util.HashMap;

/**
 * 认证网关请求线程
 */
public class CertifyGateThread extends NetRequestThread {
    /**
     * Shared by all instances and added by the listener to successful replies; it keeps the last
     * non-null mac seen and starts as an empty string.
     */
    static String mac="";
    public CertifyGateThread(NormalNetWorkHandler netWorkHandler, String link, HashMap<String, String> paramsMap, int type){
        super(netWorkHandler,link,paramsMap,type);
        LogUtils2.logErrorFoos("CertifyGateThread link:" + link);
        // paramsMap must not be null here; a request without mac leaves the earlier value in
        // place.
        if(paramsMap.get("mac")!=null){
            mac = paramsMap.get("mac");
        }
        CertifyGateListener listener = new CertifyGateListener(this);
        setOnThreadListener(listener);
    }
}
