/*
 * Closes the owning interstitial controller on a click, whichever view fired it.
 */
package com.elderix.sdk.interstitial.pager;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    
    final InterstitialAdController owner;
    
    DismissClickListener(InterstitialAdController owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        this.owner.close();
    }
}
