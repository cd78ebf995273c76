/*
 * On prepare, notifies LocalVideoView's listener and marks the view prepared. It then copies size
 * and duration from the player, applies any pending seek, and starts playback.
 */
package com.lanvezo.app.view;

import android.media.MediaPlayer;

class VideoPreparedForwarder implements MediaPlayer.OnPreparedListener {
    final LocalVideoView videoView;

    VideoPreparedForwarder(LocalVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The outer listener runs before mCurrentState and the size and duration fields are
        // updated, so it still sees the earlier values.
        if (videoView.mOnPreparedListener != null) {
            videoView.mOnPreparedListener.onPrepared(mp);
        }
        // prepared state
        videoView.mCurrentState = 2;

        videoView.mVideoWidth = mp.getVideoWidth();
        videoView.mVideoHeight = mp.getVideoHeight();
        videoView.mDuration = mp.getDuration();
        long seekToPosition = videoView.mSeekWhenPrepared;
        // A zero mSeekWhenPrepared means no seek is pending, so seekTo is skipped.
        if (seekToPosition != 0) {
            videoView.seekTo(seekToPosition);
        }
        videoView.start();
    }
}
