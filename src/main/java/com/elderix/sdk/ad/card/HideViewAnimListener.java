package com.elderix.sdk.ad.card;

import android.view.View;

class HideViewAnimListener implements com.elderix.a.a.a.a {

    private final View view;
    final BannerAdView owner;

    HideViewAnimListener(BannerAdView bannerAdView, View view2) {
        this.owner = bannerAdView;
        this.view = view2;
    }

    public void onAnimationCancel(com.elderix.a.a.a animation) {
    }

    /**
     * The view is hidden only when the animation ends, so a cancelled hide leaves it visible.
     */
    public void onAnimationEnd(com.elderix.a.a.a animation) {
        this.view.setVisibility(8);
    }

    public void onAnimationRepeat(com.elderix.a.a.a animation) {
    }

    public void onAnimationStart(com.elderix.a.a.a animation) {
    }
}
