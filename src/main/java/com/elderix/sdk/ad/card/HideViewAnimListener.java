/*
 * Animator listener that sets a given view to GONE once its animation ends, so the view also stops
 * taking layout space; cancel, repeat and start leave the view untouched.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class HideViewAnimListener implements android.animation.Animator.AnimatorListener {

    /**
     * The view that is hidden; it is set at construction and can differ from the view the
     * animation itself targets.
     */
    private final View view;
    final BannerAdView owner;

    HideViewAnimListener(BannerAdView bannerAdView, View view2) {
        this.owner = bannerAdView;
        this.view = view2;
    }

    public void onAnimationCancel(android.animation.Animator animation) {
    }

    public void onAnimationEnd(android.animation.Animator animation) {
        this.view.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(android.animation.Animator animation) {
    }

    public void onAnimationStart(android.animation.Animator animation) {
    }
}
