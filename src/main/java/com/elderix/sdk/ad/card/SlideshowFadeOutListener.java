/*
 * Once a MultiEndCard end card has faded in, sets the card before it (selectedIndex - 1) to GONE
 * so it leaves the layout. selectedIndex is read when the animation ends, and nothing happens when
 * it is 0.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import android.animation.Animator;

class SlideshowFadeOutListener implements Animator.AnimatorListener {

    final SlideshowProgressListener progressListener;

    SlideshowFadeOutListener(SlideshowProgressListener slideshowProgressListener) {
        this.progressListener = slideshowProgressListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.progressListener.card.selectedIndex > 0) {
            this.progressListener.card.endCardViews.get(this.progressListener.card.selectedIndex - 1).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
