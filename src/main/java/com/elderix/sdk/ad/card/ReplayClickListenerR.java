/*
 * Replay handler for the replay countdown page: the optional callback and then the optional
 * control listener are told onReplay before playback restarts; unlike the countdown page's replay,
 * the mute state is left as it is.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class ReplayClickListenerR
implements View.OnClickListener {

    final ReplayCountdownPage owner;

    ReplayClickListenerR(ReplayCountdownPage replayCountdownPage) {
        this.owner = replayCountdownPage;
    }

    public void onClick(View view) {
        if (this.owner.callback != null) {
            this.owner.callback.onReplay();
        }
        if (this.owner.controlListener != null) {
            this.owner.controlListener.onReplay();
        }
        this.owner.startPlayback();
    }

}
