/*
 * Handles a click on the recommend screen by opening the invite screen.
 */
package io.cynoto.ui.activity;

import android.view.View;

class InviteClickListener implements View.OnClickListener {

	final RecommedActivity recommedActivity;

	InviteClickListener(RecommedActivity recommedActivity) {
		this.recommedActivity = recommedActivity;
	}

	@Override
	public void onClick(View v) {
		recommedActivity.openActivity(InviteActivity.class);
	}
}
