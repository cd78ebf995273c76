package com.elderix.sdk.ad.card;

import android.view.View;

/**
 * Ends the end card's 2000 ms hold after the page was hidden: the page is dismissed and the card
 * hidden.
 */
class EndCardTimeoutRunnable implements Runnable {

    final EndCardPage owner;

    EndCardTimeoutRunnable(EndCardPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.onDismissed();
        if (this.owner.endCard != null) {
            this.owner.endCard.setVisibility(View.GONE);
        }
    }
}
