package io.cynoto.ui.activity.factory;

/**
 * First refresh of the article/notice list, posted from onCreate.
 */
public class AutoRefreshTask implements Runnable {
	private final FactoryNewsActivity activity;

	public AutoRefreshTask(FactoryNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ptrClassicFrameLayout.autoRefresh(true);
	}
}
