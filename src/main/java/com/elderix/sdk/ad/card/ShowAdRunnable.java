/*
 * Starts or restarts the banner ad's video on its surface: any playback already running under the
 * ad's id is stopped first, then the video manager is asked to play with the owner's prepared,
 * completion and error listeners. Nothing happens until both a video manager and a surface exist.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.adrequest.PlaybackCallback;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.util.ImageStorage;

class ShowAdRunnable implements Runnable {

    final BannerVideoAd owner;

    ShowAdRunnable(BannerVideoAd bannerVideoAd) {
        this.owner = bannerVideoAd;
    }

    @Override
    public void run() {
        if (this.owner.videoManager != null && this.owner.surface != null) {
            if (this.owner.videoManager.isPlaying(this.owner.uniqueId)) {
                this.owner.videoManager.stop(this.owner.uniqueId);
            }
            AdData.VideoCreative videoCreative = (AdData.VideoCreative) this.owner.adData.getComponent(AdData.AdComponent.VIDEO);
            // The local file path joins ImageStorage's path directly with the creative's file
            // name, so getPath must end with a separator; the cast also requires the ad data to
            // carry a VIDEO component.
            this.owner.videoManager.play(this.owner.uniqueId, this.owner.videoUrl, this.owner.adData, this.owner.position, this.owner.surface, 0.0f, ImageStorage.getInstance(this.owner.activity).getPath() + videoCreative.getFileName(), true, this.owner.preparedListener, this.owner.completionListener, this.owner.errorListener, new PlaybackCallback() {
                @Override
                public void onFinished() {
                    // When playback finishes, the view tracker is reset and started again, while
                    // the progress tracker is only reset.
                    if (owner.viewTracker != null) {
                        owner.viewTracker.reset();
                        owner.viewTracker.start();
                    }
                    if (owner.progressTracker != null) {
                        owner.progressTracker.reset();
                    }
                }
            });
        }
    }
}
