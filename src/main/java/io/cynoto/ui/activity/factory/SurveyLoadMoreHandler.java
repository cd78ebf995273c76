package io.cynoto.ui.activity.factory;

import com.chanven.commonpulltorefresh.PtrFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;

/**
 * Load-more of the survey list; the call answers the whole list, so there is never more.
 */
public class SurveyLoadMoreHandler implements OnLoadMoreListener {
	private final FactorySurveyActivity activity;

	public SurveyLoadMoreHandler(FactorySurveyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMoreBegin(PtrFrameLayout frame) {
		activity.ptrClassicFrameLayout.loadMoreComplete(false);
	}
}
