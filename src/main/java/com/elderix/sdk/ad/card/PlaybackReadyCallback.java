/*
 * Called when a play request finishes; it posts a PlaybackReadyRunnable to the card's handler and
 * drops the event if there is no handler.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.adrequest.PlaybackCallback;

class PlaybackReadyCallback implements PlaybackCallback {
    PlaybackReadyCallback(final PlayVideoRunnable playvideorunnable) {
        owner = playvideorunnable;
    }

    @Override
    public void onFinished() {
        if(owner.owner.handler != null) owner.owner.handler.post(new PlaybackReadyRunnable(this));
    }

    final PlayVideoRunnable owner;
}
