/*
 * Takes the AdLoader result for an AdInstance, stores or clears its adData, and posts the outcome
 * to the listener through the owner's handler. Nothing is posted when either the listener or the
 * handler is null, although adData is still updated.
 */
package com.elderix.sdk;

import com.elderix.sdk.adrequest.AdLoader;
import com.elderix.sdk.targeting.AdData;

class AdLoadCallback
implements AdLoader.AdLoadListener {
    final AdInstance owner;

    AdLoadCallback(AdInstance adInstance) {
        this.owner = adInstance;
    }

    @Override
    public void onFailed() {
        // A failed load clears any earlier ad before the no-fill error is posted.
        this.owner.adData = null;
        if (this.owner.adListener != null && this.owner.handler != null) {
            this.owner.handler.post(new NoFillErrorRunnable(this));
        }
    }

    @Override
    public void onReady(AdData adData) {
        this.owner.adData = adData;
        if (this.owner.adListener != null && this.owner.handler != null) {
            // An ad can be shown only with a container, so a ready ad without one is dropped and
            // reported as an internal error.
            boolean hasContainer = this.owner.container != null;
            if (hasContainer) {
                this.owner.handler.post(new AdLoadedRunnable(this));
            } else {
                this.owner.adData = null;
                this.owner.handler.post(new InternalErrorRunnable(this));
            }
        }
    }
}
