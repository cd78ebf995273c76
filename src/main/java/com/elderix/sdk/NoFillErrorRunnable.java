/*
 * Posted by AdLoadCallback.onFailed to report NO_FILL_ERROR to the owner's listener from the
 * handler's queue.
 */
package com.elderix.sdk;

import com.torrobex.sdk.AdError;

class NoFillErrorRunnable
implements Runnable {
    final AdLoadCallback owner;

    NoFillErrorRunnable(AdLoadCallback adLoadCallback) {
        this.owner = adLoadCallback;
    }

    @Override
    public void run() {
        // This relies on the null check for the listener made before posting.
        this.owner.owner.adListener.onError(AdError.NO_FILL_ERROR);
    }
}
