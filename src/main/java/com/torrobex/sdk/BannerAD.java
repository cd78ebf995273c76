/*
 * Banner ad view: a transparent RelativeLayout that holds one rendered ad at a time and reports
 * its tracking events to AdDispatcher. updateView installs a new AdData and slot key and sizes the
 * layout from the AdConfig banner dimensions. It then releases any previous renderer, builds a new
 * BaseAdView from the factory registered for the ad's format, and notifies the listener. onShow,
 * onHide, onStart and onStop act only once an ad and a renderer exist and destroy has not cleared
 * the activity. setAdListener fires onADReady at once if an ad is already installed, so the
 * listener can be set before or after the ad arrives.
 */
package com.torrobex.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.adrequest.VideoPlayer;
import com.elderix.sdk.ad.card.AdViewFactoryRegistry;
import com.elderix.sdk.ad.card.BaseAdView;
import com.elderix.sdk.config.AdConfig;
import com.elderix.sdk.config.AdConfig.AdConfigKey;
import com.elderix.sdk.tracking.TrackingEvent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class BannerAD extends RelativeLayout {

    /**
     * Cast from the constructor's Context, so the view must be created with an Activity. destroy
     * sets it to null, which turns reportEvent and the lifecycle methods into no-ops.
     */
    private Activity          activity      = null;
    private AdData         adInfo        = null;
    private String            slotKey       = null;
    /**
     * Set to the current time in milliseconds by each updateView, so every installed ad sends a
     * fresh request id with its tracking events.
     */
    private String            requestId     = null;
    private String            sessionKey    = null;

    private BaseAdView        adRenderer    = null;
    private VideoPlayer  loader        = null;

    private BannerAdListener  adListener    = null;
    /**
     * Supplies BANNER_WIDTH and BANNER_HEIGHT for the layout params applied in updateView.
     */
    private AdConfig          dimensions    = null;

    public BannerAD(Context context,
                String sessionKey,
                VideoPlayer loader) {
        super(context);
        this.activity = (Activity) context;
        this.loader = loader;
        this.sessionKey = sessionKey;
        this.initView();
    }

    private void initView() {
        dimensions = AdConfig.getInstance(activity);
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Reports one event for the current ad with its slot key, request id and session key. It does
     * nothing before updateView has set an ad or after destroy.
     */
    final void reportEvent(TrackingEvent event) {
        if (this.activity != null && this.adInfo != null) {
            AdDispatcher.getInstance(this.activity).trackEvent(
                    this.adInfo.getId(),
                    1,
                    this.slotKey,
                    this.requestId,
                    "*",
                    this.sessionKey,
                    event,
                    adInfo);
        }
    }

    /**
     * Sends the same report as reportEvent with IMPRESSION but without its null checks, so it
     * needs updateView to have run and destroy not to have run yet.
     */
    final void reportImpression() {
        TrackingEvent event = TrackingEvent.IMPRESSION;
        AdDispatcher.getInstance(this.activity).trackEvent(
                this.adInfo.getId(),
                1,
                this.slotKey,
                this.requestId,
                "*",
                this.sessionKey,
                event,
                this.adInfo);
    }

    final void onPrepared() {

    }

    /**
     * A click produces two events, CLICK_TRACKING first and then CLICK, each through the guarded
     * reportEvent.
     */
    final void reportClick() {
        reportEvent(TrackingEvent.CLICK_TRACKING);
        reportEvent(TrackingEvent.CLICK);
    }

    /**
     * Stops and releases the renderer, then removes the child views, ignoring any exception from
     * removeAllViews. adRenderer and adInfo keep their values; only activity is cleared.
     */
    public void destroy() {
        if (this.adRenderer != null) {
            this.adRenderer.tryStop();
            this.adRenderer.release();
        }

        if (this.activity != null) {
            try {
                removeAllViews();
            } catch (Exception e) {
            }

            this.activity = null;
        }
    }

    public void onHide() {
        if (this.activity != null && this.adInfo != null && this.adRenderer != null) {
            this.adRenderer.tryHide();
        }

    }

    public void onShow() {
        if (this.activity != null && this.adInfo != null && this.adRenderer != null) {
            this.adRenderer.tryShow();
        }
    }

    public void onStart() {
        if (this.activity != null && this.adInfo != null && this.adRenderer != null) {
            this.adRenderer.tryStart();
        }
    }

    public void onStop() {
        if (this.activity != null && this.adInfo != null && this.adRenderer != null) {
            this.adRenderer.tryStop();
        }
    }

    /**
     * With an ad already installed, the new listener is told at once; otherwise it hears onADReady
     * from the next updateView.
     */
    public void setAdListener(BannerAdListener listener) {
        this.adListener = listener;
        if (this.adInfo != null && this.adListener != null) {
            this.adListener.onADReady();
        }
    }

    public void updateView(AdData ad, String slotKey) {
        this.adInfo = ad;
        this.slotKey = slotKey;
        this.requestId = String.valueOf(System.currentTimeMillis());

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(dimensions.getValue(AdConfigKey.BANNER_WIDTH), dimensions.getValue(AdConfigKey.BANNER_HEIGHT));
        this.setLayoutParams(params);

        // The previous renderer is stopped and released before its views are removed and the new
        // one is built.
        if (this.adRenderer != null) {
            this.adRenderer.tryStop();
            this.adRenderer.release();
        }
        this.removeAllViews();

        // The factory is chosen by the ad's format, and the renderer receives this banner wrapped
        // in an InterstitialPagerView.
        this.adRenderer = AdViewFactoryRegistry.getFactory(this.adInfo.getFormat()).createView(
                this.activity,
                AdType.BANNER,
                this.adInfo,
                new InterstitialPagerView(this));

        // A null renderer is tolerated: the banner stays empty, yet onADReady below still fires.
        if (this.adRenderer != null) {
            this.adRenderer.setVideoManager(this.loader);
            this.adRenderer.setImpressionKey(this.slotKey);
            this.adRenderer.setVideoUrl(this.sessionKey);
            this.adRenderer.setVideoListener(this);
        }

        this.invalidate();

        if (this.adListener != null) {
            this.adListener.onADReady();
        }
    }
}
