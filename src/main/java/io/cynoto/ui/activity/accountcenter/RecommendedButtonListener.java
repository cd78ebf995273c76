/*
 * On click, runs the base handler and then installs a RecommendedOpenListener on the recommend
 * button; the screen opens only when its ripple is reported.
 */
package io.cynoto.ui.activity.accountcenter;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class RecommendedButtonListener extends BaseListener {
	
	RecommendedButtonListener(AccountCenterListView view) {
		listView=view;
	}

	final AccountCenterListView listView;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		listView.recoButton.setRippleListener(new RecommendedOpenListener(RecommendedButtonListener.this));
	}
}
