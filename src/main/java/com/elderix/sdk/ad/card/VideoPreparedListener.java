/*
 * On MediaPlayer prepared, posts a VideoPreparedRunnable to the card's handler; the event is
 * dropped when there is no handler.
 */
package com.elderix.sdk.ad.card;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    VideoPreparedListener(final VideoCardView videocardview) {
        owner = videocardview;
    }

    @Override
    public void onPrepared(final MediaPlayer mediaplayer) {
        if(owner.handler != null) owner.handler.post(new VideoPreparedRunnable(this));
    }

    final VideoCardView owner;
}
