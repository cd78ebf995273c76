/*
 * Polls the shared AdDispatcher status once per run and, while loading is still under way, reposts
 * the owner's checker on the owner's handler one second later. A completed ad list calls
 * onAdListComplete and then sends a notification. A network error or a general error calls
 * onAssetError and then sends the matching notification. Polling stops for good as soon as the
 * owner's active flag is false.
 */
package com.elderix.sdk.interstitial.pager;

import android.content.Context;

import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.notification.AdNotifier;

class AssetStatusChecker implements Runnable {
    
    final AssetLoadController owner;
    
    AssetStatusChecker(AssetLoadController owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Returning here ends the chain, because nothing is reposted.
        if (!this.owner.active) {
            return;
        }

        AdDispatcher ad = AdDispatcher.getInstance((Context) this.owner.context);
        String status = ad.getStatus();

        // These three states also end polling without any callback; only GETTING_ADLIST or an
        // unlisted status reaches the repost below.
        if (status.equals("NONE") || status.equals("GETTING_ASSETS") || status.equals("COMPLETE_ASSETS")) {
            return;
        } else if (status.equals("COMPLETE_ADLIST")) {
            this.owner.onAdListComplete();
            AdNotifier.notifyAdListReady(this.owner.context);
            return;
        } else if (status.equals("NETWORK_ERROR")) {
            this.owner.onAssetError();
            AdNotifier.notifyNetworkError(this.owner.context);
            return;
        } else if (status.equals("ERROR")) {
            this.owner.onAssetError();
            AdNotifier.notifyError(this.owner.context);
            return;
        } else if (status.equals("GETTING_ADLIST")) {

        }

        // Still loading: check the status again later
        this.owner.handler.postDelayed(this.owner.assetStatusChecker, 1000);
        return;
    }
}
