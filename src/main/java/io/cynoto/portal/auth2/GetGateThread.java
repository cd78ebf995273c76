/*
 * Runs the gateway discovery GET; the constructor forwards its arguments to NetRequestThread, logs
 * the link and registers a GetGateListener bound to this thread.
 */
package io.cynoto.portal.auth2;

import io.cynoto.ui.activity.netconnector.NormalNetWorkHandler;
import io.cynoto.util.LogUtils2;
import io.cynoto.widget.base.NetRequestThread;

import java.util.HashMap;

public class GetGateThread extends NetRequestThread {

    public GetGateThread(NormalNetWorkHandler netWorkHandler, String link, HashMap<String, String> paramsMap, int type){
        super(netWorkHandler,link,paramsMap,type);
        LogUtils2.logErrorFoos("GetGateThread link:" + link);
        GetGateListener listener = new GetGateListener(this);
        setOnThreadListener(listener);
    }
}
