/*
 * Handles play/pause taps for both the video and the audio test screens. The audio constructor
 * leaves the video activity null and sets audioActivity, and onClick checks audioActivity first.
 * For video, a tap is ignored while an ad shows. From a stopped player it starts on-demand or live
 * playback according to isLiveMode and starts the progress loop; otherwise it toggles pause.
 */
package com.example.bestvplayerdemo;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
	final SimpleTestActivity2 activity;
	private AudioTestActivity2 audioActivity;

	PlayPauseClickListener(SimpleTestActivity2 activity) {
		this.activity = activity;
	}

	PlayPauseClickListener(AudioTestActivity2 audioActivity) {
		// Chains with a typed null so the final activity field is assigned; it is never read on
		// the audio path.
		this((SimpleTestActivity2) null);
		this.audioActivity = audioActivity;
	}

	@Override
	public void onClick(View v) {
		if (audioActivity != null) {
			audioActivity.togglePlayPause();
			return;
		}
		if (!activity.videoView.IsShowAd()) {
			if (activity.videoView.IsPlayerStop()) {
				activity.videoView.SetReplayingWhileError(false);
				// 根据模式选择点播或直播
				if (!SimpleTestActivity2.isLiveMode) {
					// 点播模式；新云code="2185508"；资产id="FDNB1986682"
					activity.videoView.StartPlay("2185508", "FDNB1986682");
				} else {
					// 直播模式；新云code="48"
					activity.videoView.StartPlayLive("48");
				}
				activity.progressHandler.sendEmptyMessageDelayed(ProgressHandler.MSG_PROGRESS_UPDATE, 1000);
				// 修改状态
				activity.playPauseButton.setText("pause");
				activity.statusText.setText("正在连接..");
				// Stays disabled until SimpleVideoListener.onPrepared re-enables it.
				activity.playPauseButton.setEnabled(false);
				// 预加载时,只有停止按钮可用,用户不能退出预加载直接播放
				activity.stopButton.setEnabled(true);
			} else {
				if (!activity.videoView.IsPlayerPaused()) {
					activity.videoView.pause();
					activity.statusText.setText("暂停");
					activity.playPauseButton.setText("play");
				} else {
					activity.videoView.play();
					activity.statusText.setText("播放中");
					activity.playPauseButton.setText("pause");
				}
			}
		}
	}
}
