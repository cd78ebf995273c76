package com.elderix.sdk.ad.card;

import android.view.View;

class ShowViewAnimListener implements com.elderix.a.a.a.a {

    private final View view;
    final BannerAdView owner;

    ShowViewAnimListener(BannerAdView bannerAdView, View view2) {
        this.owner = bannerAdView;
        this.view = view2;
    }

    public void onAnimationCancel(com.elderix.a.a.a animation) {
    }

    public void onAnimationEnd(com.elderix.a.a.a animation) {
    }

    public void onAnimationRepeat(com.elderix.a.a.a animation) {
    }

    public void onAnimationStart(com.elderix.a.a.a animation) {
        // The view is made visible at the start, so the whole animation can be seen.
        this.view.setVisibility(0);
    }
}
