package io.cynoto.ui.activity.factory;

import com.chanven.commonpulltorefresh.PtrFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;

/**
 * Load-more of the article/notice list. The list call takes no page, so it answers the whole list at
 * once: there is never more to load.
 */
public class NewsLoadMoreHandler implements OnLoadMoreListener {
	private final FactoryNewsActivity activity;

	public NewsLoadMoreHandler(FactoryNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMoreBegin(PtrFrameLayout frame) {
		activity.ptrClassicFrameLayout.loadMoreComplete(false);
	}
}
