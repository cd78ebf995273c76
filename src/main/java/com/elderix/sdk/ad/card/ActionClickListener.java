/*
 * Forwards a click on whatever view it is attached to as onClick on the owning ad view's callback,
 * and does nothing while no callback is set.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class ActionClickListener
implements View.OnClickListener {

    final BaseAdView owner;

    ActionClickListener(BaseAdView baseAdView) {
        this.owner = baseAdView;
    }

    public void onClick(View view) {
        if (this.owner.callback != null) {
            this.owner.callback.onClick();
        }
    }

}
