/*
 * Keeps the player activity's controls in step with video view callbacks. Buffering start shows
 * the spinner and the play icon; buffering end hides the spinner, resumes playback and shows the
 * pause icon, while completion and errors only hide the spinner and restore the play icon.
 * onPrepared shows the duration and re-enables the play button that BesTVInfoCallback disabled
 * before starting playback.
 */
package io.cynoto.video;

import android.view.View;

import com.lanvezo.app.view.VideoViewListener;

import io.cynoto.R;

class BesTVPlayerListener implements VideoViewListener {

	final BesTVPlayActivity activity;

	BesTVPlayerListener(final BesTVPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdBegin() {
	}

	@Override
	public void onAdEnd() {
	}

	/**
	 * Buffering finished: hide the spinner, resume playback and switch the button to the pause
	 * icon.
	 */
	@Override
	public void onBufferEnd() {
		activity.ll_progress.setVisibility(View.GONE);
		activity.mPlayer.play();
		activity.mPlay.setImageResource(R.drawable.bestv_pause_btn);
	}

	@Override
	public void onBufferStart() {
		activity.mPlay.setImageResource(R.drawable.bestv_play_btn);
		activity.ll_progress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBufferingUpdate(int percent) {
	}

	@Override
	public void onCompletion() {
		activity.ll_progress.setVisibility(View.GONE);
		activity.mPlay.setImageResource(R.drawable.bestv_play_btn);
	}

	@Override
	public boolean onError(int what, int extra) {
		activity.ll_progress.setVisibility(View.GONE);
		activity.mPlay.setImageResource(R.drawable.bestv_play_btn);
		return false;
	}

	@Override
	public boolean onNetStreamingReport(int netSpeed) {
		if (activity.mPlayer.IsPlayerBuffering()) {
		} else {
		}
		return false;
	}

	@Override
	public void onPlayerClick() {
	}

	@Override
	public void onPrepared(long duration, int width, int height) {
		activity.mDurationTime.setText(BesTVPlayActivity.sec_to_timeFormat((int) duration));
		activity.mPlay.setEnabled(true);
		// Removing any pending hide before posting keeps a single timer, so an earlier post cannot
		// hide the controls sooner than five seconds after preparation.
		activity.mHandler.removeCallbacks(activity.hideRunnable);
		activity.mHandler.postDelayed(activity.hideRunnable, 5000);// 5s
	}
}
