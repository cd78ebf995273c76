/*
 * Turns card callbacks from one interstitial ad into two kinds of output on the owning controller:
 * tracking events passed to reportEvent, and calls on the publisher listener returned by
 * getListener. Listener calls are wrapped so that any exception is swallowed and the card flow
 * continues. The VAST quartile, start, replay and impression callbacks only report tracking. Video
 * lifecycle callbacks reach the listener only when the owner is in video mode, and onHide does
 * nothing.
 */
package com.elderix.sdk.interstitial.pager;

import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdStateUtil;
import com.elderix.sdk.tracking.TrackingEvent;
import com.torrobex.sdk.InterstitialAd;

class InterstitialEventRelay implements CardListener {
    
    final InterstitialAdController owner;
    
    InterstitialEventRelay(InterstitialAdController owner) {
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
        try {
            InterstitialAd.__InterstitialAdListener l = this.owner.getListener();
            if (l != null) {
                // onStop tells the listener about a mute only when the ad's state counts as
                // active, and it reports no MUTE tracking event, unlike onMute.
                if (AdStateUtil.isActive(this.owner.adData.getState())) {
                    l.onAdMute();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        this.owner.reportEvent(TrackingEvent.IMPRESSION);
    }

    /**
     * The tracking impression comes from onStart, while the listener's onAdImpression comes from
     * onShow, so the two can fire at different moments.
     */
    @Override
    public void onShow() {
        try {
            InterstitialAd.__InterstitialAdListener l = this.owner.getListener();
            if (l != null) {
                l.onAdImpression();
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void onHide() {
        
    }
 
    @Override
    public void onDismiss() {
        try {
            // A dismiss from the card is ignored when no close button exists.
            if (this.owner.closeButton != null) {
                this.owner.close();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick() {
        try {
            // This flag is set first, so the click is recorded even if the listener or close
            // throws later.
            this.owner.clicked = true;

            InterstitialAd.__InterstitialAdListener l = this.owner.getListener();
            if (l != null) {
                l.onAdClicked();
            }

            // Auto-close needs both the controller flag and the ad's own flag. The tracking calls
            // below still run after close returns, so click events are reported even when the view
            // closes.
            if (this.owner.autoCloseWhenEngaged && 
                    this.owner.adData != null &&
                    this.owner.adData.isAutoCloseWhenEngaged()) {
                this.owner.close();
            }

            this.owner.reportEvent(TrackingEvent.CLICK_TRACKING);
            this.owner.reportEvent(TrackingEvent.CLICK);
        } catch (Exception e) {

        }
    }

    @Override
    public void onReplay() {
        this.owner.reportEvent(TrackingEvent.REPLAY);
    }

    @Override
    public void onMute() {
        try {
            this.owner.reportEvent(TrackingEvent.MUTE);

            InterstitialAd.__InterstitialAdListener l = this.owner.getListener();
            if (l != null) {
                l.onAdMute();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onUnmute() {
        try {
            this.owner.reportEvent(TrackingEvent.UNMUTE);

            InterstitialAd.__InterstitialAdListener l = this.owner.getListener();
            if (l != null) {
                l.onAdUnmute();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onVideoStart() {
        // Outside video mode, the three video callbacks are dropped entirely.
        if (this.owner.videoMode) {
            try {
                InterstitialAd.__InterstitialAdListener l = this.owner.getListener();
                if (l != null) {
                    l.onVideoStart();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onVideoProgress(int progress, int time) {
        if (this.owner.videoMode) {
            try {
                InterstitialAd.__InterstitialAdListener l = this.owner.getListener();
                if (l != null) {
                    l.onVideoProgress(progress, time);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onVideoEnd() {
        if (this.owner.videoMode) {
            try {
                InterstitialAd.__InterstitialAdListener l = this.owner.getListener();
                if (l != null) {
                    l.onVideoEnd();
                }
            } catch (Exception e) {
            }
        }
    }
}
