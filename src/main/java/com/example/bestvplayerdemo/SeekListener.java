/*
 * Seeks the video when the user releases the seek bar, mapping the bar's progress onto the
 * duration. Live streams and players that are not yet prepared are left alone.
 */
package com.example.bestvplayerdemo;

import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
	final SimpleTestActivity2 activity;

	SeekListener(SimpleTestActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (!activity.videoView.IsLiveStreamMode()
				&& activity.videoView.IsPlayerPrepared()) {
			long duration = activity.videoView.getDuration();
			// Progress 250 of max 1000 on a 600000 ms video gives 150000 ms; since duration is a
			// long, the product is computed in long arithmetic.
			long position = activity.seekBar.getProgress() * duration / activity.seekBar
					.getMax();
			activity.videoView.seekTo((int) position);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Do nothing
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromUser) {
		// Do nothing
	}
}
