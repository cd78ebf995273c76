/*
 * Reports a successful load from the handler's queue, rechecking isAdReady at run time because
 * adData may have been cleared after posting.
 */
package com.elderix.sdk;

import com.torrobex.sdk.AdError;

class AdLoadedRunnable
implements Runnable {
    final AdLoadCallback owner;

    AdLoadedRunnable(AdLoadCallback adLoadCallback) {
        this.owner = adLoadCallback;
    }

    @Override
    public void run() {
        if (this.owner.owner.isAdReady()) {
            this.owner.owner.adListener.onAdLoaded();
        } else {
            // An ad that is no longer ready when this runs is reported as an internal error
            // instead of as loaded.
            this.owner.owner.adListener.onError(AdError.INTERNAL_ERROR);
        }
    }
}
