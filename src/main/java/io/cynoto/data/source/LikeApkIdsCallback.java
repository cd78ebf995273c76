/*
 * On a successful reply, stores the returned integer list as AppState's pending ids, which
 * LikeApkIdsSource reads back; a failure leaves the old list in place.
 */
package io.cynoto.data.source;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;

import java.util.List;

class LikeApkIdsCallback implements ResultListener<Integer> {

	final LikeApkIdsSource owner;

	LikeApkIdsCallback(LikeApkIdsSource owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(ApiResult<Integer> result) {
		if (result.isSuccess()) {
			List<Integer> likeApkIds = result.getObjList();
			AppState.setPendingIds(likeApkIds);
		}
	}
}
