package io.cynoto.ui.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * While a finger is on the banners they stop turning; they turn again once it is lifted.
 */
class CycleTouchListener implements View.OnTouchListener {
	final ImageCycleView cycleView;

	CycleTouchListener(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			cycleView.startAutoScroll();
		} else {
			cycleView.stopAutoScroll();
		}
		return false;
	}
}
