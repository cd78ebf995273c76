/*
 * Handles the close button by first letting the active page's listener consume the event. If that
 * listener returns true the view stays open; otherwise the owner closes.
 */
package com.elderix.sdk.interstitial.pager;

import android.view.View;

import com.torrobex.sdk.PageEventListener;

class CloseButtonClickListener implements View.OnClickListener {
    
    final InterstitialPagerView owner;

    CloseButtonClickListener(InterstitialPagerView owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if (this.owner.pageListeners != null) {
            final PageEventListener l = 
                    this.owner.pageListeners.get(this.owner.activePageIndex);
            if (l != null) {
                // A listener that throws is ignored, so the view still closes.
                try {
                    if (l.onCloseAd()) {
                        return;
                    }
                } catch (Exception e) {
                }
            }
        }

        this.owner.close();
        return;
    }
}
