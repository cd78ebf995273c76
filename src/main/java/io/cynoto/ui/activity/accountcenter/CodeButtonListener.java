/*
 * On click, runs the base handler and then installs a CodeOpenListener on the scan button, so the
 * capture screen opens when the button reports its ripple.
 */
package io.cynoto.ui.activity.accountcenter;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class CodeButtonListener extends BaseListener {
	
	CodeButtonListener(AccountCenterListView view) {
		listView=view;
	}

	final AccountCenterListView listView;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		listView.codeNetButton.setRippleListener(new CodeOpenListener(CodeButtonListener.this));
	}
}
