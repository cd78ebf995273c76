/*
 * Request thread that attaches an AuthResultListener to itself; the listener uses this task's
 * link, parameters and type to make its GET.
 */
package io.cynoto.portal.auth2;

import io.cynoto.ui.activity.netconnector.NetWorkHandler;
import io.cynoto.widget.base.NetRequestThread;

import java.util.HashMap;

public class AuthRequestTask extends NetRequestThread{
    public AuthRequestTask(NetWorkHandler netWorkHandler, String link, HashMap<String, String> paramsMap, int type) {
        super(netWorkHandler, link, paramsMap, type);
        setOnThreadListener(new AuthResultListener(this));
    }
}
