/*
 * Animator listener that makes a given view VISIBLE as soon as its animation starts, so an
 * entrance animation is seen from its first frame; end, cancel and repeat leave the view as it is.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class ShowViewAnimListener implements android.animation.Animator.AnimatorListener {

    private final View view;
    final BannerAdView owner;

    ShowViewAnimListener(BannerAdView bannerAdView, View view2) {
        this.owner = bannerAdView;
        this.view = view2;
    }

    public void onAnimationCancel(android.animation.Animator animation) {
    }

    public void onAnimationEnd(android.animation.Animator animation) {
    }

    public void onAnimationRepeat(android.animation.Animator animation) {
    }

    public void onAnimationStart(android.animation.Animator animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
