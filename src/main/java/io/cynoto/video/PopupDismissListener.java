package io.cynoto.video;

import android.widget.PopupWindow;

/**
 * The quality pop-up closed: the rate button loses its open mark and the controls hide again later.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final BesTVPlayActivity activity;

	PopupDismissListener(BesTVPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.tv_video_rate.setCompoundDrawables(null, null, null, null);
		activity.mHandler.postDelayed(activity.hideRunnable, 5000);
	}
}
