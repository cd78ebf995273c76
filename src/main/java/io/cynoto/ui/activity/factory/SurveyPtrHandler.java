package io.cynoto.ui.activity.factory;

import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;

/**
 * Pull-to-refresh of the survey list: requests the list again.
 */
public class SurveyPtrHandler extends PtrDefaultHandler {
	private final FactorySurveyActivity activity;

	public SurveyPtrHandler(FactorySurveyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.initData();
	}
}
