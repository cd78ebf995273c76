/*
 * On click, runs the base handler and then installs a TaskOpenListener on the task button, so the
 * task screen opens when its ripple is reported.
 */
package io.cynoto.ui.activity.accountcenter;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class TaskButtonListener extends BaseListener {
	
	TaskButtonListener(AccountCenterListView view) {
		listView=view;
	}

	final AccountCenterListView listView;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		listView.taskButton.setRippleListener(new TaskOpenListener(TaskButtonListener.this));
	}
}
