/*
 * Polls every 33 ms until the card's video is playing and its position is past 100, then calls
 * startVideo.
 */
package com.elderix.sdk.ad.card;

class PlaybackProgressRunnable implements Runnable {
    PlaybackProgressRunnable(final VideoCardView videocardview) {
        owner = videocardview;
    }

    @Override
    public void run() {
        // The else belongs to the inner if, so a missing adConfig or handler, or a detached card,
        // ends polling instead of reposting.
        if(owner.adConfig != null && owner.handler != null && owner.attached) if(owner.adConfig.isPlaying(owner.uniqueId) && owner.adConfig.getCurrentPosition() > 100) owner.startVideo();
        else owner.handler.postDelayed(owner.progressUpdater, 33L);
    }

    final VideoCardView owner;
}
