package io.cynoto.ui.view.pulltorefresh;

/**
 * Hears that a PullRefreshLayout starts a refresh.
 */
public interface OnRefreshListener {
	void onRefresh();
}
