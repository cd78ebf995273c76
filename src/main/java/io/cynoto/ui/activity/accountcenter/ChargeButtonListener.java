/*
 * Click handler for the charge entry: after the base listener's onClick runs, it calls
 * startExChargeTimeWeb on the host activity at once, with no ripple step.
 */
package io.cynoto.ui.activity.accountcenter;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class ChargeButtonListener extends BaseListener {
	
	ChargeButtonListener(AccountCenterListView accountCenterListView) {
		listView=accountCenterListView;
	}

	final AccountCenterListView listView;
	
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		listView.mActivity.startExChargeTimeWeb();
	}
}
