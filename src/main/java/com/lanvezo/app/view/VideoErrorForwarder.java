/*
 * Forwards Android MediaPlayer errors to LocalVideoView's error listener when one is set, and
 * ignores that listener's return value.
 */
package com.lanvezo.app.view;

import android.media.MediaPlayer;

class VideoErrorForwarder implements MediaPlayer.OnErrorListener {
    final LocalVideoView videoView;

    VideoErrorForwarder(LocalVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (videoView.mOnErrorListener != null) {
            videoView.mOnErrorListener.onError(mp, what, extra);
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion listener.
        return false;
    }
}
