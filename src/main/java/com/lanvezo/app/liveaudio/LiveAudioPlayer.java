package com.lanvezo.app.liveaudio;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import com.lanvezo.app.sdkservice.ILiveAudioCallback;
import com.lanvezo.app.sdkservice.ILiveAudioForServer;
import com.lanvezo.app.sdkservice.LiveAudioService;

/**
 * Client of the live-audio service: binds it, hands it the stream URL (kept until connected) and
 * relays its events to the listener on the main looper.
 */
public class LiveAudioPlayer extends ILiveAudioCallback.Stub {
    final LiveAudioPlayerListener mListener;
    ILiveAudioForServer mLiveAudioService;
    String mPlayUrl = "";
    boolean bConnected = false;
    private final Context mContext;
    private final LiveAudioHandler mHandler;
    private final LiveAudioServiceConnection mConnection;

    public LiveAudioPlayer(Context context, LiveAudioPlayerListener listener) {
        mContext = context.getApplicationContext();
        mListener = listener;
        mHandler = new LiveAudioHandler(this, Looper.getMainLooper());
        mConnection = new LiveAudioServiceConnection(this);
        mContext.bindService(new Intent(mContext, LiveAudioService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    public void setStreamUrlAndStart(String url) {
        if (bConnected && mLiveAudioService != null) {
            try {
                mLiveAudioService.startPlay(url);
            } catch (RemoteException e) {
                mHandler.obtainMessage(2, -1, 0).sendToTarget();
            }
        } else {
            mPlayUrl = url;
        }
    }

    public void play() {
        try {
            if (bConnected) mLiveAudioService.play();
        } catch (RemoteException e) {
        }
    }

    public void pause() {
        try {
            if (bConnected) mLiveAudioService.pause();
        } catch (RemoteException e) {
        }
    }

    public void stop() {
        mPlayUrl = "";
        try {
            if (bConnected) mLiveAudioService.stop();
        } catch (RemoteException e) {
        }
    }

    public long getCurrentPosition() {
        try {
            return bConnected ? mLiveAudioService.getCurrentPosition() : 0;
        } catch (RemoteException e) {
            return 0;
        }
    }

    public void release() {
        stop();
        mContext.unbindService(mConnection);
        bConnected = false;
    }

    @Override
    public void onPrepared() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onError(int what) {
        mHandler.obtainMessage(2, what, 0).sendToTarget();
    }

    @Override
    public void onCompletion() {
        mHandler.sendEmptyMessage(3);
    }
}
