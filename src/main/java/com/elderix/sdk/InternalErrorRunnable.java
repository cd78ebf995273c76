/*
 * Posted by AdLoadCallback when a ready ad has no container, and reports INTERNAL_ERROR to the
 * owner's listener.
 */
package com.elderix.sdk;

import com.torrobex.sdk.AdError;

class InternalErrorRunnable
implements Runnable {
    final AdLoadCallback owner;

    InternalErrorRunnable(AdLoadCallback adLoadCallback) {
        this.owner = adLoadCallback;
    }

    @Override
    public void run() {
        // The listener was checked for null when this was posted, not when it runs.
        this.owner.owner.adListener.onError(AdError.INTERNAL_ERROR);
    }
}
