package com.lanvezo.app.media;

public interface BestvLiveAudioPlayerListener {
    void onPrepared();

    /** what 2001: the channel URL could not be had; 2002: the player failed (its code in extra). */
    void onError(int what, int extra);

    void onCompletion();
}
