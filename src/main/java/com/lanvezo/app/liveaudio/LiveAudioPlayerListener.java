package com.lanvezo.app.liveaudio;

public interface LiveAudioPlayerListener {
    void onPrepared();

    void onError(int what);

    void onCompletion();
}
