package com.lanvezo.app.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays a local file with the platform MediaPlayer (states: 0 idle, 1 preparing, 2 prepared,
 * 3 playing, -1 error). Starts by itself once prepared, after a pending seek.
 */
public class LocalVideoView extends SurfaceView {
    MediaPlayer.OnCompletionListener mOnCompletionListener;
    MediaPlayer.OnErrorListener mOnErrorListener;
    MediaPlayer.OnPreparedListener mOnPreparedListener;
    MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    int mCurrentState = 0;
    int mVideoWidth;
    int mVideoHeight;
    long mDuration;
    long mSeekWhenPrepared;
    private MediaPlayer mMediaPlayer;

    public LocalVideoView(Context context) {
        super(context);
    }

    public LocalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new VideoPreparedForwarder(this));
        mMediaPlayer.setOnCompletionListener(new VideoCompletionForwarder(this));
        mMediaPlayer.setOnErrorListener(new VideoErrorForwarder(this));
        mMediaPlayer.setOnSeekCompleteListener(new VideoSeekCompleteForwarder(this));
        try {
            SurfaceHolder holder = getHolder();
            mMediaPlayer.setDisplay(holder);
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
            mCurrentState = 1;
        } catch (Exception e) {
            mCurrentState = -1;
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    public void start() {
        if (mMediaPlayer != null && mCurrentState >= 2) {
            mMediaPlayer.start();
            mCurrentState = 3;
        }
    }

    /** Before prepare the position is kept and applied once prepared. */
    public void seekTo(long msec) {
        if (mMediaPlayer != null && mCurrentState >= 2) {
            mMediaPlayer.seekTo((int) msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = 0;
        }
        super.onDetachedFromWindow();
    }

}
