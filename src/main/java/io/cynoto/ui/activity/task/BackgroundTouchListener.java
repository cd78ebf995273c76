/*
 * Hides the guide overlay, made of the background, arrows and overflow views, when the visible
 * dimmed background is touched.
 */
package io.cynoto.ui.activity.task;

import android.view.MotionEvent;
import android.view.View;

class BackgroundTouchListener implements View.OnTouchListener {
	final TaskListActivity activity;
	
	BackgroundTouchListener(TaskListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.mBackGround.getVisibility() == View.VISIBLE) {
			activity.mBackGround.setVisibility(View.GONE);
			activity.mArrows.setVisibility(View.GONE);
			activity.mOverFlow.setVisibility(View.GONE);
		}
		// Returns true for each touch, so the background consumes it and views beneath it do not
		// receive it.
		return true;
	}
}
