/*
 * Exposes the pending apk id list kept in AppState as a DataSource. getData reads AppState
 * directly, and refresh() starts an async request whose callback writes the reply back there.
 */
package io.cynoto.data.source;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;

import java.util.List;

public class LikeApkIdsSource implements DataSource<List<Integer>> {

	public List<Integer> getLikeApkIds() {
		return AppState.getPendingIds();
	}

	public void setLikeApkIds(List<Integer> likeApkIds) {
	}

	@Override
	public List<Integer> getData() {
		return getLikeApkIds();
	}

	@Override
	public void refresh() {
		// There is no expiry check: each call issues a request, and the result is delivered
		// through the UI-callback variant.
		ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_LIKE_APK_IDS,
				null, new LikeApkIdsCallback(this));
	}

	@Override
	public void refresh(LoadCallback<List<Integer>> callback) {
	}

	@Override
	public void refresh(List<Integer> data) {
		setLikeApkIds(data);
	}

	@Override
	public void refresh(boolean forceNetwork) {
	}

	@Override
	public void refresh(boolean forceNetwork, LoadCallback<List<Integer>> callback) {
	}

}
