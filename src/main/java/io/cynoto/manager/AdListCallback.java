/*
 * Receives the result of an ad list load and stores it in the owning AdManager's ads field. A
 * failed load leaves the previous list in place.
 */
package io.cynoto.manager;

import io.cynoto.bean.Ad;
import io.cynoto.data.source.LoadCallback;

import java.util.List;

class AdListCallback implements LoadCallback<List<Ad>> {

    final AdManager owner;

    AdListCallback(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {}

    @Override
    public void onSuccess(List<Ad> data) {
        owner.ads = data;
    }
}
