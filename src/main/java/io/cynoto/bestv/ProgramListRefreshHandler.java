/*
 * On pull-to-refresh, resets the program list activity to page 1, clears both data lists, and
 * reloads through getData or getData_variety.
 */
package io.cynoto.bestv;

import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;

class ProgramListRefreshHandler extends PtrDefaultHandler {

	final BesTVProgramListActivity activity;

	ProgramListRefreshHandler(final BesTVProgramListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {

		activity.page = 1;
		activity.mData.clear();
		activity.mData_BesTVs.clear();
		// Any type other than "1", null included, takes the variety path.
		if ("1".equals(activity.type)) {
			activity.getData(true);
		} else {
			activity.getData_variety(true);
		}
	}
}
