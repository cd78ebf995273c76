package io.cynoto.ui.activity.factory;

import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;

/**
 * Pull-to-refresh of the repair list: requests the list again.
 */
public class RepairPtrHandler extends PtrDefaultHandler {
	final FactoryRepairActivity activity;

	public RepairPtrHandler(FactoryRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.initData();
	}
}
