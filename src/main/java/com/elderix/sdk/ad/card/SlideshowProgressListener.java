/*
 * Moves a MultiEndCard through its end cards based on the playback progress reported while the
 * card's video is playing. When progress reaches the presentation time of the next card,
 * selectedIndex advances by one and that card fades in over 1500 ms. The last of several cards is
 * flipped in instead. lastIndex holds the previous progress value, and a drop below it sends the
 * card back to end card 0.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import com.elderix.anim.view.SynchController;
import com.elderix.anim.view.ViewAnimator;

class SlideshowProgressListener implements ProgressCallback {

    final MultiEndCard card;

    SlideshowProgressListener(MultiEndCard slideshowView) {
        this.card = slideshowView;
    }

    @Override
    public void onProgress(int progress) {
        // Updates are ignored unless a player exists and it is playing this card's uniqueId.
        if (this.card.adConfig != null && this.card.adConfig.isPlaying(this.card.uniqueId)) {
            // Progress went backwards: restart from the first end card
            if (this.card.lastIndex > progress) {
                this.card.endCardViews.get(this.card.selectedIndex).setVisibility(View.GONE);
                this.card.endCardViews.get(0).setVisibility(View.VISIBLE);
                this.card.selectedIndex = 0;
                this.card.lastIndex = progress;
                return;
            }
            this.card.lastIndex = progress;
            // Moves at most one card per call. Example with presentationTimes [0, 5000, 9000]:
            // progress 5200 selects card 1 and fades it in, and a later 9100 selects card 2, the
            // last one, which is flipped in.
            if (this.card.selectedIndex < this.card.endCardViews.size() - 1 && progress >= this.card.presentationTimes.get(this.card.selectedIndex + 1).intValue()) {
                this.card.selectedIndex = this.card.selectedIndex + 1;
                if (this.card.selectedIndex != this.card.endCardViews.size() - 1 || this.card.endCardViews.size() == 1) {
                    View slideView = this.card.endCardViews.get(this.card.selectedIndex);
                    ViewAnimator.setAlpha(slideView, 0.0f);
                    slideView.setVisibility(View.VISIBLE);
                    this.card.synchController = SynchController.animate(slideView).alpha(1.0f).setDuration(1500L).setListener(new SlideshowFadeOutListener(this));
                    return;
                }
                // The last card is revealed with a flip
                View lastImageView = this.card.endCardViews.get(this.card.selectedIndex - 1);
                View imageView = this.card.endCardViews.get(this.card.selectedIndex);
                this.card.synchController = SynchController.animate(lastImageView).rotationYBy(-90.0f).setDuration(800L).setListener(new SlideshowFlipListener(this, imageView, lastImageView));
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onEnd() {
    }
}
