/*
 * Runs the Wi-Fi check request; the constructor forwards its arguments to NetRequestThread and
 * registers a ProbeListener bound to this thread.
 */
package io.cynoto.portal.auth;

import io.cynoto.ui.activity.netconnector.NetWorkHandler;
import io.cynoto.widget.base.NetRequestThread;

import java.util.HashMap;

public class ProbeThread extends NetRequestThread {

    public ProbeThread(NetWorkHandler netWorkHandler, String link, HashMap<String, String> paramsMap, int type){
        super(netWorkHandler,link,paramsMap,type);
        ProbeListener listener = new ProbeListener(this);
        setOnThreadListener(listener);
    }

}
