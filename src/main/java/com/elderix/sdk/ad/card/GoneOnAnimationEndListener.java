package com.elderix.sdk.ad.card;

import android.view.View;

import com.elderix.lib.animation.Animation;
import com.elderix.lib.animation.Animation.AnimationListener;

/**
 * Hides the view as GONE (8) when its animation ends, so it stops taking layout space. Cancel,
 * repeat and start do nothing.
 */
class GoneOnAnimationEndListener implements AnimationListener {
    GoneOnAnimationEndListener(final ImageSwitchListener imageswitchlistener, final View view) {
        outer = imageswitchlistener;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        view.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    final ImageSwitchListener outer;

    private final View view;
}
