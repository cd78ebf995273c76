/*
 * Video test screen. onCreate finds the views, registers SimpleVideoListener for player events and
 * listener classes for the buttons and seek bar, then simulates a play tap to start playback. A
 * ProgressHandler loop refreshes the elapsed time and seek bar every 800 ms while the player is
 * prepared. onPause pauses a playing video and clears the loop. onResume restarts the loop and
 * resumes only a stopped player or one that onPause paused.
 */
package com.example.bestvplayerdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvezo.app.view.VideoViewListener;
import com.lanvezo.app.view.VideoViewShell;

public class SimpleTestActivity2 extends Activity {
	SeekBar seekBar;
	private TextView timeText;
	TextView statusText;
	TextView totalTimeText, rateText;
	Button playPauseButton, stopButton;
	VideoViewShell videoView;
	private VideoViewListener playerListener;
	// true: 直播; false: 点播
	public static Boolean isLiveMode = false;
	final ProgressHandler progressHandler = new ProgressHandler(this);
	// Set when onPause paused a playing player, so onResume plays it again.
	private boolean pausedInOnPause = false;

	final void updateProgress() {
		if (!videoView.IsPlayerStop() && videoView.IsPlayerPrepared()) {
			long current = videoView.getCurrentPosition();
			timeText.setText(formatTime((int) current));
			// 只有非直播模式才更新SeekBar
			if (!videoView.IsLiveStreamMode()) {
				long total = videoView.getDuration();
				// Maps the position onto the bar's range, e.g. 150000 ms of 600000 ms with max
				// 1000 gives 250; the product is a long, so it does not overflow int.
				long seek = current * seekBar.getMax() / total;
				seekBar.setProgress((int) seek);
			}
		}
	}

	/**
	 * @param position
	 *            position in milliseconds
	 * @return the position formatted as h:mm:ss
	 */
	static String formatTime(int position) {
		int totalSeconds = position / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		return String.format("%d:%02d:%02d", hours, minutes, seconds);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simpletest);
		// 初始化
		seekBar = (SeekBar) findViewById(IdHolder.seek);
		timeText = (TextView) findViewById(IdHolder.txt_time);
		totalTimeText = (TextView) findViewById(IdHolder.txt_total_time);
		rateText = (TextView) findViewById(IdHolder.txt_download_rate);
		statusText = (TextView) findViewById(IdHolder.txt_status);
		playPauseButton = (Button) findViewById(IdHolder.btnPlayPause);
		stopButton = (Button) findViewById(IdHolder.btnStop);
		// Stays disabled until a play tap starts playback.
		stopButton.setEnabled(false);
		// 设置播放事件
		videoView = (VideoViewShell) findViewById(IdHolder.videoView1);
		playerListener = new SimpleVideoListener(this);
		videoView.setPlayerEventListner(playerListener);
		// 设置按钮事件
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		stopButton.setOnClickListener(new SimpleStopClickListener(this));
		seekBar.setOnSeekBarChangeListener(new SeekListener(this));
		// 开始播放
		playPauseButton.performClick();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoView.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!videoView.IsPlayerStop()) {
			pausedInOnPause = !videoView.IsPlayerPaused();
			videoView.pause();
		}
		progressHandler.removeMessages(ProgressHandler.MSG_PROGRESS_UPDATE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The progress loop restarts here; playback restarts for a stopped player and for one
		// paused in onPause. A player the user paused stays paused.
		progressHandler.removeMessages(ProgressHandler.MSG_PROGRESS_UPDATE);
		// The removal just before keeps only one pending tick, so two loops never run at once.
		progressHandler.sendEmptyMessageDelayed(ProgressHandler.MSG_PROGRESS_UPDATE, 1000);
		if (videoView.IsPlayerStop() || pausedInOnPause) {
			videoView.play();
		}
		// Cleared so that a later resume without a matching pause does not restart a video the
		// user paused.
		pausedInOnPause = false;
	}

}
