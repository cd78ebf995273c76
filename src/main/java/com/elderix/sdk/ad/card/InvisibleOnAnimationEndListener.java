package com.elderix.sdk.ad.card;

import android.view.View;

import com.elderix.lib.animation.Animation;
import com.elderix.lib.animation.Animation.AnimationListener;

/**
 * Sets the view INVISIBLE (4) when its animation ends, so it keeps its layout space, unlike GONE.
 * The other callbacks do nothing.
 */
class InvisibleOnAnimationEndListener implements AnimationListener {
    InvisibleOnAnimationEndListener(final SlideshowCard slideshowcard, final View view) {
        owner = slideshowcard;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        view.setVisibility(4);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    final SlideshowCard owner;

    private final View view;
}
