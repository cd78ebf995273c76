/*
 * Stores the first result of a successful network privilege request in AppState. On failure the
 * earlier value stays.
 */
package io.cynoto.refresh.action;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.app.AppState;
import io.cynoto.bean.NetWorkPrevilege;

class NetworkPrivilegeResponseHandler implements ApiCallback<NetWorkPrevilege> {

    final RequestNetworkPrivilegeAction owner;

    NetworkPrivilegeResponseHandler(RequestNetworkPrivilegeAction owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ApiResult<NetWorkPrevilege> result) {
        if (result.isSuccess()) {

            AppState.setNetWorkPrevilege(result.getFirst());
        }

    }

}
