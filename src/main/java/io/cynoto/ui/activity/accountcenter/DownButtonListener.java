/*
 * On click, runs the base handler, then installs a DownOpenListener on the downloads button;
 * navigation waits until the button reports its ripple.
 */
package io.cynoto.ui.activity.accountcenter;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class DownButtonListener extends BaseListener {
	
	DownButtonListener(AccountCenterListView mAccountCenterListView) {
		listView=mAccountCenterListView;
	}

	final AccountCenterListView listView;
	
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		listView.downButton.setRippleListener(new DownOpenListener(DownButtonListener.this));
	}
}
