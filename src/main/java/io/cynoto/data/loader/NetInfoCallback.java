/*
 * Processes the network-info reply: on success it publishes the info to AppState, caches it
 * through NetInfoLoader's strategy, sends message 111 to the current activity, then calls the
 * LoadCallback.
 */
package io.cynoto.data.loader;

import android.util.Log;

import io.cynoto.api.ResultListener;
import io.cynoto.api.ApiResult;
import io.cynoto.app.AppState;
import io.cynoto.bean.NetInfo;
import io.cynoto.data.source.LoadCallback;

class NetInfoCallback implements ResultListener<NetInfo>{

    final NetInfoLoader loader;

    final LoadCallback callback;

    NetInfoCallback(NetInfoLoader loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<NetInfo> result) {
        if (result.isSuccess()) {
            Log.i("NetInfoLoader", "获取联通用户上网信息成功：" + result.getFirst());
            AppState.setNetInfo(result.getFirst());
            loader.strategy.put(result.getFirst());

            // 111: net info refreshed
            if (null != AppState.getCurrentActivity()) {
                // The null check guards against no activity being current when the reply arrives.
                AppState.getCurrentActivity().sendMsg(111);
            }
            if (null != callback) {
                callback.onSuccess(result.getFirst());
            }
        } else {
            // The current activity receives 111 whether or not the request succeeded; only the
            // LoadCallback is skipped on failure.
            if (null != AppState.getCurrentActivity()) {
                AppState.getCurrentActivity().sendMsg(111);
            }
            Log.i("NetInfoLoader", "获取联通用户上网信息失败：" + result.getErrorMsg());
        }
    }

}
