/*
 * Turns card events into tracking events on an AdTrackingController through its static sendEvent,
 * without touching any listener or refreshing state. Clicks, mutes, unmutes, the impression and
 * the VAST milestones each send one event, and a click sends two. Stop, dismiss, hide, replay,
 * show and the plain video start, progress and end events send nothing.
 */
package com.elderix.sdk;

import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.tracking.TrackingEvent;

class TrackingEventListener
implements CardListener {
    final AdTrackingController owner;

    TrackingEventListener(AdTrackingController adTrackingController) {
        this.owner = adTrackingController;
    }

    @Override
    public void onClick() {
        // CLICK_TRACKING always goes out before CLICK for a single click.
        AdTrackingController.sendEvent(this.owner, TrackingEvent.CLICK_TRACKING);
        AdTrackingController.sendEvent(this.owner, TrackingEvent.CLICK);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onMute() {
        AdTrackingController.sendEvent(this.owner, TrackingEvent.MUTE);
    }

    @Override
    public void onReplay() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onStart() {
        // A card start is recorded as the impression, the same mapping InlineAdEventListener uses.
        AdTrackingController.sendEvent(this.owner, TrackingEvent.IMPRESSION);
    }

    /**
     * Unlike InlineAdEventListener, stop triggers no refresh or other work here.
     */
    @Override
    public void onStop() {
    }

    @Override
    public void onUnmute() {
        AdTrackingController.sendEvent(this.owner, TrackingEvent.UNMUTE);
    }

    @Override
    public void onVastVideoComplete() {
        // VAST milestones map one to one onto TrackingEvent values, so each milestone sends
        // exactly one event.
        AdTrackingController.sendEvent(this.owner, TrackingEvent.COMPLETE);
    }

    @Override
    public void onVastVideoFirstQuartile() {
        AdTrackingController.sendEvent(this.owner, TrackingEvent.FIRST_QUARTILE);
    }

    @Override
    public void onVastVideoMidpoint() {
        AdTrackingController.sendEvent(this.owner, TrackingEvent.MIDPOINT);
    }

    @Override
    public void onVastVideoStart() {
        AdTrackingController.sendEvent(this.owner, TrackingEvent.START);
    }

    @Override
    public void onVastVideoThirdQuartile() {
        AdTrackingController.sendEvent(this.owner, TrackingEvent.THIRD_QUARTILE);
    }

    /**
     * Plain video end, progress and start send no tracking event; only the VAST milestones report
     * playback.
     */
    @Override
    public void onVideoEnd() {
    }

    @Override
    public void onVideoProgress(int position, int duration) {
    }

    @Override
    public void onVideoStart() {
    }
}
