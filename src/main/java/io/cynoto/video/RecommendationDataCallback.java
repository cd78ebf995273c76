package io.cynoto.video;

import io.cynoto.data.loader.DataCallback;

/**
 * Fresh recommendation data redraws the page; a failure only ends the refresh.
 */
class RecommendationDataCallback implements DataCallback<VideoBesTVCategory.Data> {
	final RecommendationFragment fragment;

	RecommendationDataCallback(RecommendationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(VideoBesTVCategory.Data data) {
		if (fragment.isAdded()) {
			fragment.initData(data);
		}
	}

	@Override
	public void onFailure(String message) {
		if (fragment.isAdded()) {
			fragment.mPullLayout.setRefreshing(false);
		}
	}
}
