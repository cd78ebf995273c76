/*
 * Turns a click into a back press on the countdown page's activity, and ignores the click while
 * that activity is null.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class BackClickListener2
implements View.OnClickListener {

    final CountdownPage owner;

    BackClickListener2(CountdownPage countdownPage) {
        this.owner = countdownPage;
    }

    public void onClick(View view) {
        if (this.owner.activity != null) {
            this.owner.activity.onBackPressed();
        }
    }

}
