/*
 * Turns the live audio player's callbacks into feedback on AudioTestActivity2. Each event shows a
 * short toast, and a successful prepare also sets the status text and starts the progress loop.
 */
package com.example.bestvplayerdemo;

import android.widget.Toast;

import com.lanvezo.app.media.BestvLiveAudioPlayerListener;

class AudioPlayerListener implements BestvLiveAudioPlayerListener {
	final AudioTestActivity2 activity;

	AudioPlayerListener(AudioTestActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared() {
		Toast.makeText(activity, "连接成功", Toast.LENGTH_SHORT).show();
		activity.statusText.setText("播放中..");
		// Posts the first progress tick 100 ms out, and ProgressHandler re-posts it every 1000 ms
		// after that.
		activity.handler.sendEmptyMessageDelayed(ProgressHandler.MSG_AUDIO_PROGRESS_UPDATE, 100);
	}

	@Override
	public void onError(int extra, int extra2) {
		Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onCompletion() {
		Toast.makeText(activity, "节目已结束", Toast.LENGTH_SHORT).show();
	}
}
