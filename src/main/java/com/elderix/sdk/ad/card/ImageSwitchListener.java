/*
 * Cross-fades a video banner's end-card images as playback advances: on each progress tick it
 * picks the card whose start time was reached last and fades it in while the previous card fades
 * out. It reads and updates the owner's activeEndCardIndex, endCardTimes and endCardViews, and
 * keeps the running animations in primaryTimer and secondaryTimer. Ticks are ignored unless the
 * owner's own video is the one playing.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import com.elderix.anim.view.SynchController;
import com.elderix.anim.view.ViewAnimator;

class ImageSwitchListener implements ProgressCallback {

    final BannerVideoAd owner;

    ImageSwitchListener(BannerVideoAd bannerVideoAd) {
        this.owner = bannerVideoAd;
    }

    public void onStarted() {
    }

    public void onPaused() {
    }

    public void onCompleted() {
    }

    public void onProgress(int progress) {
        if (this.owner.videoManager != null && this.owner.videoManager.isPlaying(this.owner.uniqueId)) {
            // Starting from the current index means nothing changes while no start time has been
            // reached; with start times 0, 5000 and 10000 and progress 6200, indices 0 and 1
            // qualify, so the target becomes 1.
            int targetIndex = this.owner.activeEndCardIndex;
            int count = this.owner.endCardTimes.size();
            // Pick the last card whose start time has been reached.
            for (int index = 0; index < count; ++index) {
                if (this.owner.endCardTimes.get(index) > progress) continue;
                targetIndex = index;
            }
            if (targetIndex != this.owner.activeEndCardIndex) {
                View view = this.owner.endCardViews.get(targetIndex);
                // The incoming card is made visible at zero alpha so that the fade-in below starts
                // from fully transparent.
                ViewAnimator.setAlpha(view, 0.0f);
                view.setVisibility(View.VISIBLE);
                // When no card is shown yet, card 0 is treated as the outgoing one, unless it is the incoming one.
                if (this.owner.activeEndCardIndex == -1) {
                    this.owner.activeEndCardIndex = 0;
                }
                if (this.owner.activeEndCardIndex == targetIndex) {
                    // Reached only on the first switch, to card 0: there is no outgoing card, so
                    // only the fade-in runs and activeEndCardIndex already equals the target.
                    this.owner.secondaryTimer = SynchController.animate(view).alpha(1.0f).setDuration(1000L);
                    return;
                }
                View view2 = this.owner.endCardViews.get(this.owner.activeEndCardIndex);
                // Fade-in and fade-out both run with duration 1000 at the same time; the outgoing
                // card is handed to the fade-in's listener.
                this.owner.primaryTimer = SynchController.animate(view).alpha(1.0f).setDuration(1000L).setListener(new GoneOnAnimationEndListener(this, view2));
                this.owner.secondaryTimer = SynchController.animate(view2).alpha(0.0f).setDuration(1000L);
                this.owner.activeEndCardIndex = targetIndex;
            }
        }
    }
}
