package com.elderix.sdk.ad.card;

import android.view.View;

/**
 * The web ad's skip button: the ad is dismissed.
 */
class SkipClickListener implements View.OnClickListener {

    final SkippableWebAd owner;

    SkipClickListener(SkippableWebAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.callback != null) {
            this.owner.callback.onDismiss();
        }
    }
}
