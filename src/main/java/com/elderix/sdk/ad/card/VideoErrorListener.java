/*
 * Forwards MediaPlayer errors to the card's onVideoError on the calling thread. The return value
 * tells MediaPlayer whether the error was handled.
 */
package com.elderix.sdk.ad.card;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    VideoErrorListener(final VideoCardView videocardview) {
        owner = videocardview;
    }

    @Override
    public boolean onError(final MediaPlayer mediaplayer, final int i, final int j) {
        return owner.onVideoError(mediaplayer, i, j);
    }

    final VideoCardView owner;
}
