/*
 * Keeps the controls from hiding while the seek bar is dragged. On release it schedules
 * hideRunnable for five seconds later and seeks the player to the chosen fraction.
 */
package io.cynoto.video;

import android.widget.SeekBar;

class BesTVSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final BesTVPlayActivity activity;

	BesTVSeekBarListener(final BesTVPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		activity.mHandler.removeCallbacks(activity.hideRunnable);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.mHandler.postDelayed(activity.hideRunnable, 5000);
		// Live streams are not seeked, and other streams are seeked only once the player reports
		// itself prepared.
		if (activity.mPlayer.IsLiveStreamMode()) {
		} else {
			if (activity.mPlayer.IsPlayerPrepared()) {
				// The new position is duration × progress / max, then playback resumes; for
				// example, 120000 × 25 / 100 gives 30000.
				long newposition = activity.mPlayer.getDuration()
						* activity.mSeek.getProgress()
						/ activity.mSeek.getMax();
				activity.mPlayer.seekTo((int) newposition);
				activity.mPlayer.play();
			}
		}
	}
}
