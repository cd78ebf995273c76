package com.elderix.sdk.ad.card;

import android.widget.ImageView;

import com.elderix.anim.core.AnimatorBase;

/**
 * Runs after a card has fully faded in. It hides the card underneath, which stays visible behind
 * the fade until then.
 */
class SlideshowFadeOutListener implements AnimatorBase.Listener {

    final SlideshowProgressListener progressListener;

    SlideshowFadeOutListener(SlideshowProgressListener slideshowProgressListener) {
        this.progressListener = slideshowProgressListener;
    }

    @Override
    public void onAnimationEnd(AnimatorBase animation) {
        // Card 0 has no earlier card to hide.
        if (this.progressListener.card.selectedIndex > 0) {
            ((ImageView) this.progressListener.card.endCardViews.get(this.progressListener.card.selectedIndex - 1)).setVisibility(8);
        }
    }

    @Override
    public void onAnimationStart(AnimatorBase animation) {
    }

    @Override
    public void onAnimationCancel(AnimatorBase animation) {
    }

    @Override
    public void onAnimationRepeat(AnimatorBase animation) {
    }
}
