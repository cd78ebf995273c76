/*
 * Runs the CertifyWifiDog certification request; the constructor forwards its arguments to
 * NetRequestThread, logs the link and registers a CertifyWifiDogListener bound to this thread.
 */
package io.cynoto.portal.auth2;

import io.cynoto.ui.activity.netconnector.NetWorkHandler;
import io.cynoto.util.LogUtils2;
import io.cynoto.widget.base.NetRequestThread;

import java.util.HashMap;

public class CertifyWifiDogThread extends NetRequestThread {

    public CertifyWifiDogThread(NetWorkHandler netWorkHandler, String link, HashMap<String, String> paramsMap, int type){
        super(netWorkHandler,link,paramsMap,type);
        LogUtils2.logErrorFoos("CertifyWifiDogThread link:" + link);
        CertifyWifiDogListener listener = new CertifyWifiDogListener(this);
        setOnThreadListener(listener);
    }

}
