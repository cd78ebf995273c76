package io.cynoto.ui.activity.factory;

import com.chanven.commonpulltorefresh.PtrFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;

/**
 * Load-more of the repair list. The list call takes no page and answers every request of the user,
 * so there is never more to load.
 */
public class RepairLoadMoreHandler implements OnLoadMoreListener {
	final FactoryRepairActivity activity;

	public RepairLoadMoreHandler(FactoryRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMoreBegin(PtrFrameLayout frame) {
		activity.ptrClassicFrameLayout.loadMoreComplete(false);
	}
}
