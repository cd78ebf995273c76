package com.elderix.sdk.ad.card;

class PlaybackProgressRunnable implements Runnable {
    PlaybackProgressRunnable(final VideoCardView videocardview) {
        owner = videocardview;
    }

    @Override
    public void run() {
        // The else pairs with the inner if. startVideo runs once the position passes 100, and
        // until then this rechecks every 33 ms.
        if(owner.playbackController != null && owner.handler != null && owner.attached) if(owner.playbackController.isPlaying(owner.uniqueId) && owner.playbackController.getCurrentPosition() > 100) owner.startVideo();
        else owner.handler.postDelayed(owner.progressUpdater, 33L);
    }

    final VideoCardView owner;
}
