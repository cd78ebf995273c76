/*
 * Runs play-screen UI work by message code. Code 1 sets the seek bar percentage, 2 toggles the
 * controls, 3 refreshes progress and reschedules itself, and 888 turns a sensor angle into a
 * screen orientation. Every message is ignored once the weakly held activity has been collected.
 */
package io.cynoto.video;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class BesTVPlayHandler extends Handler {

	private final WeakReference<BesTVPlayActivity> activityRef;
	final BesTVPlayActivity activity;

	public BesTVPlayHandler(final BesTVPlayActivity activity, BesTVPlayActivity theTMobileTvMainActivity) {
		this.activity = activity;
		activityRef = new WeakReference<BesTVPlayActivity>(theTMobileTvMainActivity);
	}

	@Override
	public void handleMessage(Message msg) {
		if (activityRef.get() != null) {
			switch (msg.what) {
			case 1:
				if (activity.mPlayer.getCurrentPosition() > 0) {
					// Percent is position times 100 over duration; for example, 30000 of 120000
					// gives 25. Within 100 of the end the bar snaps back to 0.
					long percent = 100 * activity.mPlayer.getCurrentPosition() / activity.mPlayer.getDuration();
					activity.mSeek.setProgress((int) percent);
					if (activity.mPlayer.getCurrentPosition() > activity.mPlayer.getDuration() - 100) {
						activity.mSeek.setProgress(0);
					}
				} else {
					activity.mSeek.setProgress(0);
				}
				break;
			case 2:
				activity.showOrHide();
				break;
			case 3:
				// Repeats itself every 800 ms until removed or the activity is gone or finishing.
				activityRef.get().handleShowProgress();
				if (!activityRef.get().isFinishing() && !activity.isFinishing()) {
					activityRef.get().mHandler.sendEmptyMessageDelayed(3, 800);
				}
				break;
			case 888:
				// 方向传感器角度
				int orientation = msg.arg1;
				// Angles strictly between 45 and 225, except exactly 135, are ignored. Exact
				// boundaries such as 45, 135, 225, 315 and 0 match no case and change nothing.
				if ((orientation > 45 && orientation < 135) || (orientation > 135 && orientation < 225)) {
					return;
				}
				// Between 225 and 315 the screen locks to landscape and both flags are cleared;
				// near 0 or 360 it locks to portrait and both flags are set.
				if (orientation > 225 && orientation < 315) {
					// 横屏
					System.out.println("切换成横屏");
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					activity.sensor_flag = false;
					activity.stretch_flag = false;
					return;
				}
				if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
					// 竖屏
					System.out.println("切换成竖屏");
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					activity.sensor_flag = true;
					activity.stretch_flag = true;
				}
				break;
			default:
				break;
			}
		}
	}
}
