package io.cynoto.ui.view.pulltorefresh;

/**
 * Other name of OnRefreshListener.
 */
public interface PullRefreshListener extends OnRefreshListener {
}
