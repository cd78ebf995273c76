/*
 * Starts or restarts the card's video through adConfig. It stops any playback already running for
 * the card's id, then plays from the saved position on the card's surface. The card's prepared,
 * completion and error listeners and a PlaybackReadyCallback are passed along.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.util.ImageStorage;

class PlayVideoRunnable implements Runnable {
    PlayVideoRunnable(final VideoCardView videocardview) {
        owner = videocardview;
    }

    @Override
    public void run() {
        // Needs both adConfig and a surface; without either the run does nothing.
        if(owner.adConfig != null && owner.surface != null) {
            if(owner.adConfig.isPlaying(owner.uniqueId)) owner.adConfig.stop(owner.uniqueId);
            final VideoCreative videocreative = (VideoCreative)owner.adData.getComponent(AdComponent.VIDEO);
            // Volume 0 when the mute flag (visible) is true, full volume 1 otherwise.
            final float f = owner.visible ? 0.0F : 1.0F;
            // The local file path is the image storage directory followed directly by the
            // creative's file name.
            owner.adConfig.play(owner.uniqueId, owner.videoUrl, owner.adData, owner.position, owner.surface, f, (new StringBuilder()).append(ImageStorage.getInstance(owner.activity).getStoragePath()).append(videocreative.getFileName()).toString(), owner.canAutoPlay(), owner.preparedListener, owner.completionListener, owner.errorListener, new PlaybackReadyCallback(this));
        }
    }

    final VideoCardView owner;
}
