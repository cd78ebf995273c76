/*
 * On pull-to-refresh, removes every view from the activity's container before calling initData, so
 * reloaded modules replace the old ones rather than being appended to them.
 */
package io.cynoto.bestv;

import io.cynoto.ui.view.pulltorefresh.OnRefreshListener;

class BesTVRefreshListener implements OnRefreshListener {

	final BesTVCategoryListActivity activity;

	BesTVRefreshListener(final BesTVCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.container.removeAllViews();
		activity.initData();
	}
}
