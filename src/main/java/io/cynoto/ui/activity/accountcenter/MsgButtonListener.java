/*
 * On click, runs the base handler and then sets a MsgOpenListener on the message button, so the
 * message screen opens once its ripple is reported.
 */
package io.cynoto.ui.activity.accountcenter;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class MsgButtonListener extends BaseListener {
	
	MsgButtonListener(AccountCenterListView view) {
		listView=view;
	}

	final AccountCenterListView listView;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		listView.msgButton.setRippleListener(new MsgOpenListener(MsgButtonListener.this));
	}
}
