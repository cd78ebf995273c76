/*
 * Screen that plays one live audio stream, which onCreate starts right after it wires the
 * play/pause and stop buttons to their listener classes. The status text first shows the
 * connection state, then the elapsed time, which a ProgressHandler loop refreshes each second.
 * onPause clears that loop and onResume re-arms it. stopPlayback clears it too, and
 * togglePlayPause restarts a stopped player from the stored url.
 */
package com.example.bestvplayerdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.lanvezo.app.media.BestvLiveAudioPlayer;

public class AudioTestActivity2 extends Activity {
	TextView statusText;
	Button playButton, stopButton;
	BestvLiveAudioPlayer player = null;
	private String url;

	/**
	 * Called on each ProgressHandler tick; it skips stopped or paused players so the status set by
	 * togglePlayPause stays visible.
	 */
	final void updateProgress() {
		if (!player.isPlayerStop() && !player.isPlayerPaused()) {
			int progress = (int) player.getCurrentPosition();
			statusText.setText("正在播放 " + formatTime(progress));
		}
	}

	/**
	 * @param position
	 *            position in milliseconds
	 * @return the position formatted as h:mm:ss
	 */
	private static String formatTime(int position) {
		// Integer division drops the milliseconds, e.g. 3725999 ms gives 3725 s, which yields 5 s,
		// 2 min, 1 h and prints "1:02:05".
		int totalSeconds = position / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		return String.format("%d:%02d:%02d", hours, minutes, seconds);
	}

	/**
	 * Holds this activity only through a weak reference, so pending ticks do not keep it alive.
	 */
	final ProgressHandler handler = new ProgressHandler(this);

	/**
	 * Acts only on a stopped player, starting the stream and the progress loop 100 ms later.
	 */
	private void startPlayback(String url) {
		if (player.isPlayerStop()) {
			player.StartPlay(url);
			handler.sendEmptyMessageDelayed(ProgressHandler.MSG_AUDIO_PROGRESS_UPDATE, 100);
			statusText.setText("正在连接..");
		}
	}

	final void togglePlayPause() {
		if (!player.isPlayerStop()) {
			if (player.isPlayerPaused()) {
				player.play();
				statusText.setText("播放中..");
			} else {
				player.pause();
				statusText.setText("已暂停");
			}
		} else {
			startPlayback(url);
		}
	}

	final void stopPlayback() {
		if (!player.isPlayerStop()) {
			player.stop();
			// A null token drops every pending message, ending the progress loop until a new tick
			// is posted.
			handler.removeCallbacksAndMessages(null);
			statusText.setText("已停止");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audiotest);
		// 初始化
		url = "65";
		statusText = (TextView) findViewById(IdHolder.txt_state);
		playButton = (Button) findViewById(IdHolder.buttonPlayOrPause);
		stopButton = (Button) findViewById(IdHolder.buttonStopPlay);
		// 初始化控制按钮事件
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		stopButton.setOnClickListener(new AudioStopClickListener(this));
		// 设置播放事件,并开始播放
		player = new BestvLiveAudioPlayer(this, new AudioPlayerListener(this));
		// 开始播放
		player.StartPlay(url);
		statusText.setText("正在连接..");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.reset();
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-arms the loop cleared in onPause; updateProgress skips stopped or paused players.
		handler.sendEmptyMessageDelayed(ProgressHandler.MSG_AUDIO_PROGRESS_UPDATE, 1000);
	}

}
