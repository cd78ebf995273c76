/*
 * Drives the periodic progress refresh for both test activities. Each tick calls the owner's
 * updateProgress and posts the same message again, every 1000 ms for audio and 800 ms for video,
 * so the loop runs until the owner removes it. Owners are held weakly, and once an owner is gone
 * nothing is re-posted.
 */
package com.example.bestvplayerdemo;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ProgressHandler extends Handler {
	private final WeakReference<SimpleTestActivity2> activityRef;
	/**
	 * Starts as an empty reference so handleMessage can call get() without a null check on the
	 * video screen's handler.
	 */
	private WeakReference<AudioTestActivity2> audioRef = new WeakReference<AudioTestActivity2>(null);
	final static int MSG_PROGRESS_UPDATE = 1;
	final static int MSG_AUDIO_PROGRESS_UPDATE = 0;

	public ProgressHandler(SimpleTestActivity2 activity) {
		activityRef = new WeakReference<SimpleTestActivity2>(activity);
	}

	public ProgressHandler(AudioTestActivity2 activity) {
		this((SimpleTestActivity2) null);
		audioRef = new WeakReference<AudioTestActivity2>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		// A what of 0 with no audio owner falls through to the video switch, which ignores it.
		if (msg.what == MSG_AUDIO_PROGRESS_UPDATE && audioRef.get() != null) {
			audioRef.get().updateProgress();
			audioRef.get().handler.sendEmptyMessageDelayed(MSG_AUDIO_PROGRESS_UPDATE, 1000);
			return;
		}
		if (activityRef.get() != null) {
			switch (msg.what) {
			case MSG_PROGRESS_UPDATE:
				activityRef.get().updateProgress();
				// 800ms后再次刷新进度
				activityRef.get().progressHandler.sendEmptyMessageDelayed(
						MSG_PROGRESS_UPDATE, 800);
				break;
			default:
				break;
			}
		}
	}

}
