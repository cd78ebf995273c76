/*
 * getResponseMap performs the GET with the owning task's link, parameters and type. The success
 * and redirect callbacks both take gateway values from the Location header. The failure,
 * unauthorized and network-error callbacks just return null.
 */
package io.cynoto.portal.auth2;

import android.util.Log;

import io.cynoto.app.AppState;
import io.cynoto.net.check.NetClient;
import io.cynoto.widget.base.NetResponseListener;

import java.util.HashMap;

class AuthResultListener implements NetResponseListener{
    final AuthRequestTask owner;

    AuthResultListener(AuthRequestTask owner) {
        this.owner = owner;
    }

    /**
     * Splits the query after the first "?" on "&" and stores mac as the device id and gw_id as the
     * token. For example, "x?gw_id=abc&mac=m1" stores token "abc" and device id "m1". Values not
     * found are left as they were.
     */
    private void saveAuthParams(HashMap<String, String> headerMap) {
        try {
            if (headerMap != null) {
                String macId = null;
                String gwId = null;
                // String.valueOf turns a missing header into the text "null", which is why "null"
                // is compared as a string.
                String location = String.valueOf(headerMap.get("Location"));
                if (location != null && !location.equals("null")) {
                    // A Location without "?" gives index -1 and substring throws; the outer catch
                    // absorbs that, and nothing is saved.
                    String url = location.substring(0, location.indexOf("?"));
                    String basePath = url + "auth";
                    String parmas = location.substring(location.indexOf("?") + 1);
                    String[] kvs = parmas.split("&");
                    for (String kv : kvs) {
                        if (kv.indexOf("gw_id") == 0) {
                            gwId = kv.substring("gw_id".length() + 1);
                            Log.e("UserInfoSaverThread", "gw_id: " + gwId);
                        } else if (kv.indexOf("mac") == 0) {
                            macId = kv.substring("mac".length() + 1);
                            Log.e("UserInfoSaverThread", "mac_id: " + macId);
                        }
                    }
                }

                if (macId != null) {
                    AppState.setDeviceId(macId);
                }

                if (gwId != null) {
                    AppState.setToken(gwId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object onFailure(String failResult) {
        return null;
    }

    @Override
    public Object onSuccess(String result, HashMap<String, String> headers) {
        saveAuthParams(headers);
        return null;
    }

    @Override
    public Object onRedirect(String redirectPath, HashMap<String, String> headers, HashMap<String, String> errorHeader) {
        saveAuthParams(headers);
        return null;
    }

    @Override
    public HashMap<String, Object> getResponseMap() {
        HashMap<String, Object> result = null;
        try {
            // An exception from NetClient.get is printed, and null is returned.
            result = NetClient.get(owner.getLink(), owner.getParamsMap(), owner.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Object onUnauthorized() {
        return null;
    }

    @Override
    public Object onNetworkError() {
        return null;
    }
}
