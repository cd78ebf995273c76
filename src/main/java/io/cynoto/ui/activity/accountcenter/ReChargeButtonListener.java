/*
 * Click handler for the recharge entry: after the base onClick, it calls startBuyTimeWeb on the
 * host activity directly, with no ripple step.
 */
package io.cynoto.ui.activity.accountcenter;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class ReChargeButtonListener extends BaseListener {
	
	ReChargeButtonListener(
			AccountCenterListView accountCenterListView) {
		listView=accountCenterListView;
	}

	final AccountCenterListView listView;
	
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		listView.mActivity.startBuyTimeWeb();
	}
}
