/*
 * Replays the expandable card's video without setting replayRequested, and ignores clicks while a
 * toggle animation is running.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class ReplayClickListenerV2
implements View.OnClickListener {

    final ExpandableVideoCard owner;

    ReplayClickListenerV2(ExpandableVideoCard owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (!this.owner.animating) {
            this.owner.replayVideo();
        }
    }

}
