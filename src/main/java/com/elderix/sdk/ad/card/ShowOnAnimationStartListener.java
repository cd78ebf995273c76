package com.elderix.sdk.ad.card;

import android.view.View;

import com.elderix.lib.animation.Animation;
import com.elderix.lib.animation.Animation.AnimationListener;

/**
 * Makes the view VISIBLE (0) when its animation starts, so the animation is seen from its first
 * frame. The other callbacks do nothing.
 */
class ShowOnAnimationStartListener implements AnimationListener {
    ShowOnAnimationStartListener(final SlideshowCard slideshowcard, final View view) {
        owner = slideshowcard;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        view.setVisibility(0);
    }

    final SlideshowCard owner;

    private final View view;
}
