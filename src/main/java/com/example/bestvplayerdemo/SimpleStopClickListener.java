/*
 * Stops the video and resets the status and button labels. It swaps which button is enabled, then
 * ends the progress loop.
 */
package com.example.bestvplayerdemo;

import android.view.View;

class SimpleStopClickListener implements View.OnClickListener {
	final SimpleTestActivity2 activity;

	SimpleStopClickListener(SimpleTestActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.videoView.IsPlayerStop()) {
			activity.videoView.stop();
			activity.videoView.invalidate();

			activity.statusText.setText("结束");
			activity.playPauseButton.setText("play");

			activity.stopButton.setEnabled(false);
			activity.playPauseButton.setEnabled(true);
		}
		// Runs even when the player was already stopped, so any pending progress tick is removed.
		activity.progressHandler.removeMessages(ProgressHandler.MSG_PROGRESS_UPDATE);
	}
}
