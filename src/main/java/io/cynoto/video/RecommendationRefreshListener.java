package io.cynoto.video;

import io.cynoto.ui.view.pulltorefresh.OnRefreshListener;

/**
 * A refresh of the recommendation page loads its data again.
 */
class RecommendationRefreshListener implements OnRefreshListener {
	final RecommendationFragment fragment;

	RecommendationRefreshListener(RecommendationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refreshData();
	}
}
