/*
 * Turns a click into a back press on the replay countdown page's activity, and ignores the click
 * while that activity is null.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class BackClickListenerR
implements View.OnClickListener {

    final ReplayCountdownPage owner;

    BackClickListenerR(ReplayCountdownPage replayCountdownPage) {
        this.owner = replayCountdownPage;
    }

    public void onClick(View view) {
        if (this.owner.activity != null) {
            this.owner.activity.onBackPressed();
        }
    }

}
