/*
 * Forwards the Android MediaPlayer seek-complete event to LocalVideoView's listener, and does
 * nothing when none is set.
 */
package com.lanvezo.app.view;

import android.media.MediaPlayer;

class VideoSeekCompleteForwarder implements MediaPlayer.OnSeekCompleteListener {
    final LocalVideoView videoView;

    VideoSeekCompleteForwarder(LocalVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (videoView.mOnSeekCompleteListener != null) {
            videoView.mOnSeekCompleteListener.onSeekComplete(mp);
        }
    }
}
