/*
 * On success, stores the result's first value as the session id and reloads the web page; on
 * failure, logs the activity out.
 */
package io.cynoto.hybrid;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;

class LoginCallback implements ResultListener<String>{

    final WebviewActivity activity;

    LoginCallback(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            AppState.setSessionId(result.getFirst());
            activity.refresh();
        } else {
            activity.logout();
        }
    }
}
