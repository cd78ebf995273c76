package com.elderix.sdk.adrequest;

import android.media.MediaPlayer;

import com.elderix.sdk.targeting.AdData;

/**
 * Installed by VideoPlayer.play: on completion reports the watched time, then tells the card's
 * listener and the playback callback.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoPlayer owner;
    final PlaybackCallback callback;
    final MediaPlayer.OnCompletionListener listener;
    final AdData adData;
    final int width;
    final String trackingKey;

    CompletionListener(VideoPlayer owner, PlaybackCallback callback, MediaPlayer.OnCompletionListener listener,
            AdData adData, int width, String trackingKey) {
        this.owner = owner;
        this.callback = callback;
        this.listener = listener;
        this.adData = adData;
        this.width = width;
        this.trackingKey = trackingKey;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.progress.reset();
        if (listener != null) {
            listener.onCompletion(mp);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }
}
