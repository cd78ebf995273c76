/*
 * Receives the home-ad reply for HomeAdLoader: on success it stores the returned list through the
 * loader's strategy, then hands the same list to the optional LoadCallback.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.HomeAd;
import io.cynoto.data.source.LoadCallback;

import java.util.ArrayList;

class HomeAdCallback implements ApiCallback<HomeAd>{

    final HomeAdLoader loader;

    final LoadCallback callback;

    HomeAdCallback(HomeAdLoader loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<HomeAd> result) {
        // A failed reply causes no cache write and no callback, so a caller never learns that the
        // request failed.
        if (result.isSuccess()) {
            ArrayList<HomeAd> result1 = result.getObjList();
            loader.strategy.put(result1);

            if (null != callback) {
                callback.onSuccess(result1);
            }
        }
    }
}
