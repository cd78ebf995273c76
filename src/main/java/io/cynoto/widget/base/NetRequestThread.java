package io.cynoto.widget.base;

import java.util.HashMap;

import io.cynoto.ui.activity.netconnector.NetWorkHandler;

/**
 * BaseNetRequestThread for listeners written as NetResponseListener.
 */
public class NetRequestThread extends BaseNetRequestThread {

    public NetRequestThread(NetWorkHandler handler, String link, HashMap<String, String> paramsMap, int type) {
        super(handler, link, paramsMap, type);
    }

    public void setOnThreadListener(NetResponseListener listener) {
        setOnThreadListener(new ResponseAdapter(listener));
    }

    /** Hands BaseNetRequestThread's callbacks to a NetResponseListener. */
    static class ResponseAdapter implements ThreadListener {
        final NetResponseListener listener;

        ResponseAdapter(NetResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public HashMap<String, Object> handleUrl() {
            return listener.getResponseMap();
        }

        @Override
        public Object handleNoAuthord() {
            return listener.onUnauthorized();
        }

        @Override
        public Object handleNetOk(String result, HashMap<String, String> head) {
            return listener.onSuccess(result, head);
        }

        @Override
        public Object handleRedirect(String result, HashMap<String, String> head, HashMap<String, String> paramsMap) {
            return listener.onRedirect(result, head, paramsMap);
        }

        @Override
        public Object handleNetError(String result) {
            return listener.onFailure(result);
        }

        @Override
        public Object handleNetError() {
            return listener.onNetworkError();
        }
    }
}
