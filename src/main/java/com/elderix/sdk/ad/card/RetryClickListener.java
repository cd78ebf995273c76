/*
 * Click handler that only calls toggleMute on the replay countdown page, whatever view was
 * clicked.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class RetryClickListener
implements View.OnClickListener {

    final ReplayCountdownPage owner;

    RetryClickListener(ReplayCountdownPage replayCountdownPage) {
        this.owner = replayCountdownPage;
    }

    public void onClick(View view) {
        this.owner.toggleMute();
    }

}
