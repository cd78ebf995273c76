/*
 * Replay click on the expandable video card that sets replayRequested and calls replayVideo, and
 * is ignored while the card is animating; the flag is consumed when a toggle animation ends.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class ReplayClickListenerV
implements View.OnClickListener {

    final ExpandableVideoCard owner;

    ReplayClickListenerV(ExpandableVideoCard owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (!this.owner.animating) {
            this.owner.replayRequested = true;
            this.owner.replayVideo();
        }
    }

}
