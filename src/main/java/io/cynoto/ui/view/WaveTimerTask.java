/*
 * Timer task that grows two rings of a WaveView on each tick, the first by 1 px and the second by
 * 2.5 px, fading each as it grows. The first ring wraps to minRadius after passing its maximum.
 * The second ring holds at its maximum until the first wraps; then both restart from minRadius
 * after a one-second pause, on a new Timer.
 */
package io.cynoto.ui.view;

import java.util.Timer;
import java.util.TimerTask;

class WaveTimerTask extends TimerTask {
	final WaveView view;

	WaveTimerTask(WaveView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.resetting = false;
		view.firstRadius += 1.0F;
		if (view.firstRadius > view.firstMaxRadius) {
			view.firstRadius = view.minRadius;
		}

		view.secondRadius += 2.5F;

		// Steps back after overshooting, so the second ring stays at its maximum until the first
		// ring wraps.
		if (view.secondRadius > view.secondMaxRadius) {
			view.secondRadius -= 2.5F;

			if (view.firstRadius == view.minRadius) {
				view.secondRadius = view.minRadius;

				// 停止一秒钟
				view.timer.cancel();
				view.resetting = true;

				view.timer = new Timer();
				view.timer.schedule(new WaveTimerTask(view), 1000, view.timerPeriod);
			}
		}

		// Nothing is faded or redrawn on the reset tick. postInvalidate is used because the task
		// runs on the Timer's background thread.
		if (!view.resetting) {
			// 计算alpha值
			int alpha = (int) ((view.firstRadius - view.minRadius) * 255.0F / (view.firstMaxRadius - view.minRadius));
			alpha = 255 - alpha;
			view.firstWavePaint.setAlpha(alpha);

			alpha = (int) ((view.secondRadius - view.minRadius) * 255.0F / (view.secondMaxRadius - view.minRadius));
			alpha = 255 - alpha;
			view.secondWavePaint.setAlpha(alpha);

			// 重绘
			view.postInvalidate();
		}
	}
}
