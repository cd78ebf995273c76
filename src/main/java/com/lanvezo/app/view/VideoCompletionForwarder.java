/*
 * Forwards the Android MediaPlayer completion event to LocalVideoView's completion listener, and
 * does nothing if none is set.
 */
package com.lanvezo.app.view;

import android.media.MediaPlayer;

class VideoCompletionForwarder implements MediaPlayer.OnCompletionListener {
    final LocalVideoView videoView;

    VideoCompletionForwarder(LocalVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (videoView.mOnCompletionListener != null) {
            videoView.mOnCompletionListener.onCompletion(mp);
        }
    }
}
