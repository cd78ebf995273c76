package io.cynoto.video;

import android.view.View;

import com.lanvezo.app.view.VideoViewListener;

import io.cynoto.util.StringUtils;

/**
 * Player events of the on-demand screen: the spinner while buffering, the play/pause icon, the
 * length, and the start point (from the history or the caller) once the program is prepared.
 */
class PlayerEventListener implements VideoViewListener {
	final BesTVPlayBaseActivity activity;

	PlayerEventListener(BesTVPlayBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdBegin() {
	}

	@Override
	public void onAdEnd() {
	}

	@Override
	public void onBufferStart() {
		activity.ll_progress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBufferEnd() {
		activity.ll_progress.setVisibility(View.GONE);
		activity.mPlay.setImageResource(R.drawable.pause_play_press);
	}

	@Override
	public void onBufferingUpdate(int percent) {
		activity.mloadingRate.setText("正在加载..." + percent + "%");
	}

	@Override
	public void onCompletion() {
		activity.ll_progress.setVisibility(View.GONE);
		activity.mPlay.setImageResource(R.drawable.play_play);
		activity.mPlay.setEnabled(true);
		activity.mHandler.removeMessages(3);
	}

	@Override
	public boolean onError(int what, int extra) {
		activity.ll_progress.setVisibility(View.GONE);
		activity.mPlay.setImageResource(R.drawable.play_play);
		activity.mPlay.setEnabled(true);
		activity.mHandler.removeMessages(3);
		return false;
	}

	@Override
	public boolean onNetStreamingReport(int kbytesPerSecond) {
		activity.mloadingRate.setText(kbytesPerSecond + "KB/s");
		return false;
	}

	@Override
	public void onPlayerClick() {
		activity.showOrHide();
	}

	@Override
	public void onPrepared(long duration, int width, int height) {
		activity.time_count = String.valueOf(duration);
		activity.mDurationTime.setText(BesTVPlayBaseActivity.sec_to_timeFormat(duration));
		activity.ll_progress.setVisibility(View.GONE);
		activity.mPlay.setEnabled(true);
		activity.mPlay.setImageResource(R.drawable.pause_play_press);
		if (!activity.isLive && !StringUtils.isEmpty(activity.time_point)) {
			long start = Long.parseLong(activity.time_point);
			activity.time_point = null;
			if (start > 0 && start < duration) {
				activity.mPlayer.seekTo((int) start);
			}
		}
		activity.mHandler.removeCallbacks(activity.hideRunnable);
		activity.mHandler.postDelayed(activity.hideRunnable, 5000);
	}
}
