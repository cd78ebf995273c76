package io.cynoto.video;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the picture: a tap shows or hides the controls, a sideways drag seeks (a screen width
 * is a tenth of the program).
 */
class PlayerTouchListener implements View.OnTouchListener {
	final BesTVPlayActivity activity;
	private float startX;
	private float startY;

	PlayerTouchListener(BesTVPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int threshold = (int) (16 * v.getResources().getDisplayMetrics().density);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				startY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				float dx = event.getX() - startX;
				if (Math.abs(dx) <= threshold && Math.abs(event.getY() - startY) <= threshold) {
					activity.showOrHide();
				} else if (Math.abs(dx) > threshold && v.getWidth() > 0
						&& !activity.mPlayer.IsLiveStreamMode() && activity.mPlayer.IsPlayerPrepared()) {
					long duration = activity.mPlayer.getDuration();
					long target = activity.mPlayer.getCurrentPosition() + (long) (duration / 10 * dx / v.getWidth());
					activity.mPlayer.seekTo((int) Math.max(0, Math.min(duration, target)));
				}
				break;
			default:
				break;
		}
		return true;
	}
}
