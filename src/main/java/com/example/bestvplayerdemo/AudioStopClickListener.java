/*
 * Forwards stop-button taps to AudioTestActivity2.stopPlayback, which does nothing if the player
 * is already stopped.
 */
package com.example.bestvplayerdemo;

import android.view.View;

class AudioStopClickListener implements View.OnClickListener {
	final AudioTestActivity2 activity;

	AudioStopClickListener(AudioTestActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.stopPlayback();
	}
}
