/*
 * Touch handler that acts only for the guide_2 overlay: when a finger lifts inside the index radio
 * button, it checks that tab, shows the init_wifi_tips toast and clears the guide.
 */
package io.cynoto.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import io.cynoto.R;

class GuideTouchListener implements View.OnTouchListener {
	final HomeActivity activity;
	final int guideId;
	
	GuideTouchListener(HomeActivity activity, int guideId) {
		this.activity = activity;
		this.guideId = guideId;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (guideId == R.drawable.guide_2) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if (activity.inRangeOfView(activity.mIndexRadio, event)) {
					activity.mIndexRadio.setChecked(true);
					activity.showToast(R.string.init_wifi_tips);
					activity.clearGuide();
				}
				break;
			}
		}
		// The only return is false, so the touch is never consumed and the view's own handling
		// still runs.
		return false;
	}
}
