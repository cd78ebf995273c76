package io.cynoto.video;

import android.widget.SeekBar;

/**
 * Dragging the bar seeks the program; the controls stay while dragging.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BesTVPlayActivity activity;

	SeekBarListener(BesTVPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		activity.mHandler.removeCallbacks(activity.hideRunnable);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.mHandler.postDelayed(activity.hideRunnable, 5000);
		if (!activity.mPlayer.IsLiveStreamMode() && activity.mPlayer.IsPlayerPrepared()) {
			long position = activity.mPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax();
			activity.mPlayer.seekTo((int) position);
			activity.mPlayer.play();
		}
	}
}
