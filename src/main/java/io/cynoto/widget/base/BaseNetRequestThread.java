/*
 * Runs one network request on a background thread and routes the outcome to a ThreadListener by
 * HTTP status. The listener does the request itself in handleUrl, returning a map with
 * "status_code", "result" and "head" entries. run then calls exactly one listener callback:
 * success, redirect, unauthorized or error. Separate helper methods post connection-state codes to
 * a NetWorkHandler as messages, for handling on that handler's thread.
 */
package io.cynoto.widget.base;

import io.cynoto.ui.activity.netconnector.NetWorkHandler;
import io.cynoto.ui.activity.netconnector.NormalNetWorkHandler;

import java.util.HashMap;

import org.apache.http.HttpStatus;

public class BaseNetRequestThread extends Thread {

    private String link;
    private HashMap<String, String> paramsMap;
    private int type;
    public NetWorkHandler mNetWorkHandler;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public HashMap<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(HashMap<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The link and type are only stored and exposed through getters; run uses paramsMap alone,
     * passing it on redirects.
     */
    public BaseNetRequestThread(NetWorkHandler handler, String link, HashMap<String, String> paramsMap, int type) {
        this.mNetWorkHandler = handler;
        this.link = link;
        this.paramsMap = paramsMap;
        this.type = type;
    }

    @Override
    public void run() {
        super.run();
        // With no listener set before start, the thread ends without doing anything; the listener
        // is read only once, when run begins.
        if (onThreadListener != null) {
            HashMap<String, Object> outMap = onThreadListener.handleUrl();
            // A null map or a missing status code counts as a network failure, so the no-argument
            // error callback is used.
            if ((outMap == null) || (outMap.get("status_code") == null)) {
                // 错误发生
                try {
                    onThreadListener.handleNetError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The status can be stored as any type, because it is parsed from its string form;
                // for example Integer 200 becomes "200" and then 200.
                int code = Integer.parseInt(String.valueOf(outMap.get("status_code")));
                if (HttpStatus.SC_OK == code) {
                    // The "head" entry is cast unchecked to a string map, so the listener must
                    // store a HashMap of strings or null there.
                    onThreadListener.handleNetOk(String.valueOf(outMap.get("result")), (HashMap<String, String>) outMap.get("head"));
                } else if ((HttpStatus.SC_MOVED_TEMPORARILY == code) || (HttpStatus.SC_MOVED_PERMANENTLY == code)
                        || (HttpStatus.SC_SEE_OTHER == code) || (HttpStatus.SC_TEMPORARY_REDIRECT == code)) {
                    onThreadListener.handleRedirect(String.valueOf(outMap.get("result")), (HashMap<String, String>) outMap.get("head"), paramsMap);
                } else if (HttpStatus.SC_UNAUTHORIZED == code) {
                    onThreadListener.handleNoAuthord();
                } else {
                    // Only the error callbacks are wrapped in try/catch; exceptions thrown by the
                    // other callbacks propagate out of run.
                    try {
                        onThreadListener.handleNetError(String.valueOf(outMap.get("result")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private BaseNetRequestThread.ThreadListener onThreadListener;

    /**
     * Callback return values are ignored by run.
     */
    public interface ThreadListener {
        public HashMap<String, Object> handleUrl();

        public Object handleNoAuthord();

        public Object handleNetOk(String result, HashMap<String, String> head);

        public Object handleRedirect(String result, HashMap<String, String> head, HashMap<String, String> paramsMap);

        public Object handleNetError(String result);

        public Object handleNetError();
    }

    public void setOnThreadListener(ThreadListener l) {
        this.onThreadListener = l;
    }

    /**
     * Each connect method sends a message whose what is the connection-error type, arg1 the stage
     * code and arg2 zero; it needs the handler passed to the constructor to be non-null.
     */
    public void connectNormalGetGate() {//直连网关
        mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, NormalNetWorkHandler.ERROR_CONNECTING_NORMAL_GET_GATE, 0).sendToTarget();
    }

    public void connectNormalCertifyDog() {//直连登录设备
        mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, NormalNetWorkHandler.ERROR_CONNECTING_NORMAL_CERTIFY_DOG, 0).sendToTarget();
    }

    public void connectNormalCertifyGate() {//直连登录网关
        mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, NormalNetWorkHandler.ERROR_CONNECTING_NORMAL_CERTIFY_GATE, 0).sendToTarget();
    }

    public void connectCheckWifi() {
        mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, NetWorkHandler.ERROR_CONNECTING_CHECKWIFI, 0).sendToTarget();
    }
}
