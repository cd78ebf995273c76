package com.elderix.sdk.adrequest;

import android.media.MediaPlayer;

/**
 * Installed by VideoPlayer.play: starts playback once the source is prepared, then tells the
 * card's listener.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoPlayer owner;
    final MediaPlayer.OnPreparedListener listener;

    PreparedListener(VideoPlayer owner, MediaPlayer.OnPreparedListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (listener != null) {
            listener.onPrepared(mp);
        }
    }
}
