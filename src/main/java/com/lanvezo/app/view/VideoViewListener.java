package com.lanvezo.app.view;

/** Player events of a VideoViewShell, delivered on the main thread. */
public interface VideoViewListener {
    void onAdBegin();

    void onAdEnd();

    void onBufferStart();

    void onBufferEnd();

    void onBufferingUpdate(int percent);

    void onCompletion();

    boolean onError(int what, int extra);

    boolean onNetStreamingReport(int kbytesPerSecond);

    void onPlayerClick();

    void onPrepared(long duration, int width, int height);
}
