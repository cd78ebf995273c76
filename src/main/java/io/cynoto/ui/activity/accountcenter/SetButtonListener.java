/*
 * On click, runs the base handler, then installs a SetOpenListener on the settings button; opening
 * the settings screen waits for the ripple.
 */
package io.cynoto.ui.activity.accountcenter;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class SetButtonListener extends BaseListener {
	
	SetButtonListener(AccountCenterListView view) {
		listView=view;	
	}

	final AccountCenterListView listView;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		listView.setButton.setRippleListener(new SetOpenListener(SetButtonListener.this));
	}
}
