package com.lanvezo.app.media;

import android.content.Context;

import com.lanvezo.app.eguantracker.EguanTrackerDao;
import com.lanvezo.app.liveaudio.LiveAudioPlayer;
import com.lanvezo.app.login.BestvClientSdk;
import com.lanvezo.app.videotracker.IRVideoTrackerDao;

/** Plays a live channel's audio: StartPlay(tid) fetches the channel URL, then streams it. */
public class BestvLiveAudioPlayer {
    final BestvLiveAudioPlayerListener mListener;
    String mUrl = "";
    final LiveAudioPlayer mPlayer;
    private boolean isStop = true;
    private boolean isPaused = false;

    public BestvLiveAudioPlayer(Context context, BestvLiveAudioPlayerListener listener) {
        mListener = listener;
        mPlayer = new LiveAudioPlayer(context, new PlayerEventRelay(this));
        IRVideoTrackerDao.SetCallback(new PlayerTrackerCallback(this));
    }

    public void StartPlay(String tid) {
        isStop = false;
        isPaused = false;
        IRVideoTrackerDao.onNewVideoStart(tid);
        EguanTrackerDao.onNewVideoStart();
        if (!BestvClientSdk.getInstance().StartGetTvUrl(tid, new TvUrlListener(this))) {
            mListener.onError(2001, 0);
        }
    }

    public void play() {
        if (!isStop && isPaused) {
            isPaused = false;
            mPlayer.play();
            IRVideoTrackerDao.onVideoPlay();
            EguanTrackerDao.onVideoPlay();
        }
    }

    public void pause() {
        if (!isStop && !isPaused) {
            isPaused = true;
            mPlayer.pause();
            IRVideoTrackerDao.onVideoPaused();
            EguanTrackerDao.onVideoPaused();
        }
    }

    public void stop() {
        if (!isStop) {
            isStop = true;
            isPaused = false;
            mPlayer.stop();
            IRVideoTrackerDao.onVideoEnd();
            EguanTrackerDao.onVideoEnd();
        }
    }

    /** Stops and lets go of the playback service. */
    public void reset() {
        stop();
        mPlayer.release();
    }

    public boolean isPlayerStop() {
        return isStop;
    }

    public boolean isPlayerPaused() {
        return isPaused;
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }
}
