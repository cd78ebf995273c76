/*
 * Turns card events into tracking events on an InlineAdController through its static sendEvent,
 * and for user and playback events then calls refreshState. VAST milestones send only their
 * tracking event without refreshing, while plain video start, progress and end only refresh.
 * Dismiss, hide, replay and show are ignored.
 */
package com.elderix.sdk;

import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.tracking.TrackingEvent;

class InlineAdEventListener
implements CardListener {
    final InlineAdController owner;

    InlineAdEventListener(InlineAdController inlineAdController) {
        this.owner = inlineAdController;
    }

    @Override
    public void onClick() {
        // CLICK_TRACKING is always sent before CLICK, and the state refresh comes only after both.
        InlineAdController.sendEvent(this.owner, TrackingEvent.CLICK_TRACKING);
        InlineAdController.sendEvent(this.owner, TrackingEvent.CLICK);
        this.owner.refreshState();
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onMute() {
        InlineAdController.sendEvent(this.owner, TrackingEvent.MUTE);
        this.owner.refreshState();
    }

    @Override
    public void onReplay() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onStart() {
        // A card start counts as the impression.
        InlineAdController.sendEvent(this.owner, TrackingEvent.IMPRESSION);
        this.owner.refreshState();
    }

    @Override
    public void onStop() {
        // Stop sends no tracking event; only when refreshState returns true is nativeAd asked
        // whether it has video content.
        if (this.owner.refreshState()) {
            this.owner.nativeAd.hasVideoContent();
        }
    }

    @Override
    public void onUnmute() {
        InlineAdController.sendEvent(this.owner, TrackingEvent.UNMUTE);
        this.owner.refreshState();
    }

    @Override
    public void onVastVideoComplete() {
        // Milestone events are sent without a refresh, unlike the user-driven events above.
        InlineAdController.sendEvent(this.owner, TrackingEvent.COMPLETE);
    }

    @Override
    public void onVastVideoFirstQuartile() {
        InlineAdController.sendEvent(this.owner, TrackingEvent.FIRST_QUARTILE);
    }

    @Override
    public void onVastVideoMidpoint() {
        InlineAdController.sendEvent(this.owner, TrackingEvent.MIDPOINT);
    }

    @Override
    public void onVastVideoStart() {
        InlineAdController.sendEvent(this.owner, TrackingEvent.START);
    }

    @Override
    public void onVastVideoThirdQuartile() {
        InlineAdController.sendEvent(this.owner, TrackingEvent.THIRD_QUARTILE);
    }

    @Override
    public void onVideoEnd() {
        // Plain video events send nothing and only refresh the controller's state.
        this.owner.refreshState();
    }

    @Override
    public void onVideoProgress(int position, int duration) {
        this.owner.refreshState();
    }

    @Override
    public void onVideoStart() {
        this.owner.refreshState();
    }
}
