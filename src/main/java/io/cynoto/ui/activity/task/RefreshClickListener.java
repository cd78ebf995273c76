/*
 * Retries loading the task screen when the refresh button is tapped and a network connection
 * exists.
 */
package io.cynoto.ui.activity.task;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.util.NetworkUtils;

class RefreshClickListener extends BaseListener {
	final TaskListActivity activity;
	
	RefreshClickListener(TaskListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Runs BaseListener's own click handling first, whatever the network state.
		super.onClick(v);
		// When offline the tap does nothing more, and the refresh button stays visible.
		if (NetworkUtils.isNetworkConnected()) {
			activity.mRefreshButton.setVisibility(View.GONE);
			activity.mLoadingTask.setVisibility(View.VISIBLE);
			activity.mAnimDrawTask.start();
			activity.refreshView();
		}
	}
}
