/*
 * On click, runs the base handler and then installs a RobotOpenListener on the robot button, so
 * the web page opens once the ripple is reported.
 */
package io.cynoto.ui.activity.accountcenter;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class RobotButtonListener extends BaseListener {
	
	RobotButtonListener(AccountCenterListView view) {
		listView=view;	
	}

	final AccountCenterListView listView;
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		listView.robotButton.setRippleListener(new RobotOpenListener(RobotButtonListener.this));
	}
}
