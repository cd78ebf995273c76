/*
 * Maps video player events onto SimpleTestActivity2's labels. Buffering progress, buffering end,
 * completion and errors go to the status text, and the network rate goes to the rate text. Prepare
 * sets the total time and re-enables the play/pause button. Both boolean callbacks return false,
 * and the click and ad callbacks do nothing.
 */
package com.example.bestvplayerdemo;

import com.lanvezo.app.view.VideoViewListener;

class SimpleVideoListener implements VideoViewListener {
	final SimpleTestActivity2 activity;

	SimpleVideoListener(SimpleTestActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onNetStreamingReport(int bytes) {
		// Keeps the last rate on screen while the player is buffering.
		if (!activity.videoView.IsPlayerBuffering()) {
			activity.rateText.setText("" + bytes + "kB/s");
		}
		return false;
	}

	@Override
	public void onBufferEnd() {
		activity.statusText.setText("播放中");
	}

	@Override
	public void onBufferStart() {
		activity.statusText.setText("缓冲中..");
	}

	@Override
	public void onBufferingUpdate(int percent) {
		activity.statusText.setText("缓冲中.." + percent + "%");
	}

	@Override
	public void onCompletion() {
		activity.statusText.setText("播放结束");
	}

	@Override
	public boolean onError(int what, int extra) {
		activity.statusText.setText("错误" + what);
		return false;
	}

	@Override
	public void onPrepared(long duration, int prog1, int prog2) {
		activity.totalTimeText.setText("/" + SimpleTestActivity2.formatTime((int) duration));
		// 用户可以介入播放了，包括广告
		activity.playPauseButton.setEnabled(true);
	}

	@Override
	public void onPlayerClick() {
	}

	@Override
	public void onAdBegin() {
	}

	@Override
	public void onAdEnd() {

	}
}
