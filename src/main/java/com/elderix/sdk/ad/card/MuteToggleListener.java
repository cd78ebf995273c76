/*
 * Click handler for the video card's mute button. It flips the owner's visible flag, which serves
 * as the muted state, and reports the change to the callback and the owner.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class MuteToggleListener implements View.OnClickListener {
    MuteToggleListener(final VideoCardView videocardview) {
        owner = videocardview;
    }

    @Override
    public void onClick(final View view) {
        // Clicks are ignored while adConfig exists but is not playing this card's id; with no
        // adConfig the toggle still happens.
        if(owner.adConfig == null || owner.adConfig.isPlaying(owner.uniqueId)) {
            owner.onLayoutComplete();
            // true here means muted: it leads to onMute, and PlayVideoRunnable plays at volume 0
            // when the flag is set.
            owner.visible = !owner.visible;
            if(owner.visible) {
                if(owner.callback != null) owner.callback.onMute();
                owner.onMuted();
            } else {
                if(owner.callback != null) owner.callback.onUnmute();
                owner.onUnmuted();
            }
        }
    }

    final VideoCardView owner;
}
