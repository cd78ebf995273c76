/*
 * Receives MediaPlayer completion and posts a VideoCompletionRunnable to the card's handler;
 * without a handler the event is dropped.
 */
package com.elderix.sdk.ad.card;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    VideoCompletionListener(final VideoCardView videocardview) {
        owner = videocardview;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaplayer) {
        if(owner.handler != null) owner.handler.post(new VideoCompletionRunnable(this, mediaplayer));
    }

    final VideoCardView owner;
}
