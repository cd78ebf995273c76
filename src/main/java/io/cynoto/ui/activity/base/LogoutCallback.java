/*
 * Callback for a logout request. It logs the macId and gwId values on success, or the whole result
 * on failure, and changes no state.
 */
package io.cynoto.ui.activity.base;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.util.LogUtils2;

final class LogoutCallback implements ApiCallback<String> {
    final String macId, gwId;

    LogoutCallback(String macId, String gwId) {
        this.macId = macId;
        this.gwId = gwId;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if(result.isSuccess())
            LogUtils2.logError("LOGOUT SUCESS: mac_id: " + macId + " gw_id: " + gwId);
        else
            LogUtils2.logError("LOGOUT ERROR:  result: " + result);
    }
}
