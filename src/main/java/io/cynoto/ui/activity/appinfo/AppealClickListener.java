/*
 * Click listener that keeps the TaskAppealActivity passed to its constructor, for handling view
 * clicks.
 */
package io.cynoto.ui.activity.appinfo;

import android.view.View;

/**
 * 申诉点击监听
 */
class AppealClickListener implements View.OnClickListener{
	final TaskAppealActivity activity;
	AppealClickListener(TaskAppealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
