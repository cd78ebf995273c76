/*
 * Turns card callbacks for a page in the multi-offer fragment into tracking events through the
 * owner's reportEvent. Unlike the interstitial relay, it calls no publisher listener: show, hide,
 * stop and the video lifecycle callbacks do nothing. A dismiss is passed to the owner's delegate
 * as onCloseAd.
 */
package com.elderix.sdk.interstitial.pager;

import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.tracking.TrackingEvent;

class VideoEventRelay implements CardListener {
    
    final MultiOfferPageFragment owner;
    
    VideoEventRelay(MultiOfferPageFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onVastVideoStart() {
        this.owner.reportEvent(TrackingEvent.START);
    }

    @Override
    public void onVastVideoFirstQuartile() {
        this.owner.reportEvent(TrackingEvent.FIRST_QUARTILE);
    }

    @Override
    public void onVastVideoMidpoint() {
        this.owner.reportEvent(TrackingEvent.MIDPOINT);
    }

    @Override
    public void onVastVideoThirdQuartile() {
        this.owner.reportEvent(TrackingEvent.THIRD_QUARTILE);
    }

    @Override
    public void onVastVideoComplete() {
        this.owner.reportEvent(TrackingEvent.COMPLETE);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {
        this.owner.reportEvent(TrackingEvent.IMPRESSION);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onDismiss() {
        // A dismiss with no delegate set is ignored, and the result of onCloseAd is not used here.
        if (this.owner.delegate != null) {
            this.owner.delegate.onCloseAd();
        }
    }

    @Override
    public void onClick() {
        // A click reports CLICK_TRACKING and then CLICK, in the same order as the interstitial
        // relay, but nothing closes.
        this.owner.reportEvent(TrackingEvent.CLICK_TRACKING);
        this.owner.reportEvent(TrackingEvent.CLICK);
    }

    @Override
    public void onReplay() {
        this.owner.reportEvent(TrackingEvent.REPLAY);
    }

    @Override
    public void onMute() {
        this.owner.reportEvent(TrackingEvent.MUTE);
    }

    @Override
    public void onUnmute() {
        this.owner.reportEvent(TrackingEvent.UNMUTE);
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoProgress(int progress, int time) {
    }

    @Override
    public void onVideoEnd() {
    }
}
