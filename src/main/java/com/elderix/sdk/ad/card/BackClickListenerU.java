/*
 * Turns a click into a back press on the dismissible page's activity, and ignores the click while
 * that activity is null.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class BackClickListenerU
implements View.OnClickListener {

    final DismissiblePage owner;

    BackClickListenerU(DismissiblePage dismissiblePage) {
        this.owner = dismissiblePage;
    }

    public void onClick(View view) {
        if (this.owner.activity != null) {
            this.owner.activity.onBackPressed();
        }
    }

}
