package io.cynoto.ui.activity.factory;

import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;

/**
 * Pull-to-refresh of the article/notice list: requests the list again.
 */
public class PtrRefreshHandler extends PtrDefaultHandler {
	private final FactoryNewsActivity activity;

	public PtrRefreshHandler(FactoryNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.initData();
	}
}
