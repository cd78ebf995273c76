/*
 * Refresh action that requests the app config asynchronously; AppConfigResponseHandler applies the
 * result and saves it.
 */
package io.cynoto.refresh.action;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;

public class RequestAppConfigAction implements RefreshAction {

    @Override
    public void run() {
        ApiCaller.callAsync(ApiType.TYPE_GET_APP_CONFIG, null, new AppConfigResponseHandler(this));
    }
}
