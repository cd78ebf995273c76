package com.elderix.sdk.ad.card;

/**
 * Listener for the collapse animation of a CollapsibleCard.
 */
class CollapseAnimListener
implements com.elderix.a.a.a.a {

    final CollapsibleCard owner;
    private final int position;

    CollapseAnimListener(CollapsibleCard owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * A cancelled collapse jumps collapsedView straight to the target position instead of leaving
     * it partway.
     */
    public void onAnimationCancel(com.elderix.a.a.a animation) {
        com.elderix.a.c.a.f(this.owner.card.collapsedView, this.position);
    }

    /**
     * Playback starts only here, after the collapse has ended.
     */
    public void onAnimationEnd(com.elderix.a.a.a animation) {
        this.owner.card.startPlayback();
    }

    public void onAnimationRepeat(com.elderix.a.a.a animation) {
    }

    public void onAnimationStart(com.elderix.a.a.a animation) {
    }
}
