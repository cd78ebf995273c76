/*
 * Relays card events to an AdInstance: each handled event first runs the owner's matching handle
 * method and then, if an adListener is set, the matching listener callback. Exceptions from either
 * step are caught; only onStart passes them to ErrorReporter, and every other handler drops them
 * silently. VAST progress events reach only the owner's handlers and never the listener, while
 * plain video start, progress and end skip the handlers and reach the listener only when the
 * owner's videoEventsEnabled is true. Dismiss, hide, replay and show do nothing. The class keeps
 * no state besides the owner reference.
 */
package com.elderix.sdk;

import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.util.ErrorReporter;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdStateUtil;

class AdEventForwarder
implements CardListener {
    /**
     * The owner supplies the handlers, the listener, adData and the video flag that these
     * callbacks read.
     */
    final AdInstance owner;

    AdEventForwarder(AdInstance adInstance) {
        this.owner = adInstance;
    }

    @Override
    public void onClick() {
        // The handler runs before the listener, so if handleClick throws, onAdClicked is skipped
        // for that click.
        try {
            this.owner.handleClick();
            if (this.owner.adListener != null) {
                this.owner.adListener.onAdClicked();
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onMute() {
        try {
            this.owner.handleMute();
            if (this.owner.adListener != null) {
                this.owner.adListener.onAdMute();
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    @Override
    public void onReplay() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onStart() {
        try {
            this.owner.handleImpression();
            if (this.owner.adListener != null) {
                this.owner.adListener.onAdImpression();
            }
        }
        catch (Exception exception) {
            // Impression failures are the only ones passed to ErrorReporter rather than discarded.
            ErrorReporter.report(exception);
        }
    }

    @Override
    public void onStop() {
        try {
            this.owner.handleStop();
            // After a stop the listener hears onAdMute only when AdStateUtil says the current ad
            // state calls for it; a null adData throws here and is swallowed by the catch.
            if (this.owner.adListener != null && AdStateUtil.shouldMuteOnStop(this.owner.adData.getState())) {
                this.owner.adListener.onAdMute();
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    @Override
    public void onUnmute() {
        try {
            this.owner.handleUnmute();
            if (this.owner.adListener != null) {
                this.owner.adListener.onAdUnmute();
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    @Override
    public void onVastVideoComplete() {
        try {
            // VAST milestones update only the owner; no listener callback exists for them here.
            this.owner.handleVideoComplete();
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    @Override
    public void onVastVideoFirstQuartile() {
        try {
            this.owner.handleFirstQuartile();
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    @Override
    public void onVastVideoMidpoint() {
        try {
            this.owner.handleMidpoint();
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    @Override
    public void onVastVideoStart() {
        try {
            this.owner.handleVideoStart();
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    @Override
    public void onVastVideoThirdQuartile() {
        try {
            this.owner.handleThirdQuartile();
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    @Override
    public void onVideoEnd() {
        // Plain video events are for the listener alone and are dropped entirely while
        // videoEventsEnabled is false.
        if (this.owner.videoEventsEnabled) {
            try {
                if (this.owner.adListener != null) {
                    this.owner.adListener.onVideoEnd();
                }
            }
            catch (Exception exception) {
                // empty catch block
            }
        }
    }

    @Override
    public void onVideoProgress(int position, int duration) {
        if (this.owner.videoEventsEnabled) {
            try {
                if (this.owner.adListener != null) {
                    this.owner.adListener.onVideoProgress(position, duration);
                }
            }
            catch (Exception exception) {
                // empty catch block
            }
        }
    }

    @Override
    public void onVideoStart() {
        if (this.owner.videoEventsEnabled) {
            try {
                if (this.owner.adListener != null) {
                    this.owner.adListener.onVideoStart();
                }
            }
            catch (Exception exception) {
                // empty catch block
            }
        }
    }
}
