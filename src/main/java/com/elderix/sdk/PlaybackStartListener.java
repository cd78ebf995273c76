/*
 * Starts an AdInstance's playback when its VisibilityLayout reports it visible and the owner's
 * started flag is still false.
 */
package com.elderix.sdk;

import com.elderix.sdk.ad.card.view.VisibilityLayout;

class PlaybackStartListener
implements VisibilityLayout.VisibilityListener {
    final AdInstance owner;

    PlaybackStartListener(AdInstance adInstance) {
        this.owner = adInstance;
    }

    @Override
    public void onVisibilityChanged(int n) {
        // 0 means visible
        if (n == 0 && !this.owner.started) {
            // Whether a later visibility change can start playback again depends on startPlayback
            // setting started.
            this.owner.startPlayback();
        }
    }
}
