/*
 * Handles the ad-list API reply by writing a successful result into the owning AdLoader's cache
 * and passing the same list to the optional listener. A failed reply changes nothing and notifies
 * no one.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.Ad;
import io.cynoto.data.source.LoadCallback;

import java.util.ArrayList;

class AdCallback implements ApiCallback<Ad> {

    final AdLoader loader;
    final LoadCallback adCallBack;

    AdCallback(AdLoader loader, LoadCallback adCallBack) {
        this.loader = loader;
        this.adCallBack = adCallBack;
    }

    @Override
    public void onResult(ApiResult<Ad> result) {
        if (result.isSuccess()) {
        	ArrayList<Ad> ad = result.getObjList();
            // The cache is written before the listener runs, so getData() called inside onSuccess
            // already returns the new list.
            loader.strategy.put(ad);
            if (adCallBack != null) {
                adCallBack.onSuccess(ad);
            }
        }
    }

}
