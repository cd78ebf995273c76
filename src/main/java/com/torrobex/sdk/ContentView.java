/*
 * Ad card view for a content stream: a RelativeLayout whose state and behaviour live in an
 * AdTrackingController that receives this view. Every public method forwards to that controller.
 * When the controller is null, queries return a neutral value (0, null or false) and commands do
 * nothing. Background changes go to the controller as well, except setBackground, which is
 * ignored.
 */
package com.torrobex.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.elderix.sdk.AdTrackingController;

public class ContentView extends RelativeLayout {

    /**
     * Assigned only in the constructor and never cleared, not even by destroy.
     */
    private AdTrackingController adDelegate = null;

    public ContentView(Context context) {
        super(context);
        adDelegate = new AdTrackingController(context, this);
    }

    public void destroy() {
        if (adDelegate != null) {
            adDelegate.destroy();
        }
    }

    /**
     * Returns 0 when there is no controller; getLeastUsedTime below does the same.
     */
    public int getADID() {
        return adDelegate == null ? 0 : adDelegate.getAdId();
    }

    public String getKey() {
        return adDelegate != null ? adDelegate.getKey() : null;
    }

    public long getLeastUsedTime() {
        return adDelegate == null ? 0 : adDelegate.getLeastUsedTime();
    }

    public StreamHelper.TransientProperties getProps() {
        return adDelegate == null ? null : adDelegate.getProps();
    }

    public boolean hasVideoContent() {
        return adDelegate != null ? adDelegate.hasVideoContent() : false;
    }

    /**
     * Stream state is passed through unchanged: the client and page keys, the ad item, the
     * transient properties, the progress and the pre-roll flag.
     */
    public void initProperties(String clientKey, String pageKey, Object adItem, StreamHelper.TransientProperties transientProperties,
            int progress, boolean preRolled) {
        if (adDelegate != null) {
            adDelegate.initProperties(clientKey, pageKey, adItem, transientProperties, progress, preRolled);
        }
    }

    public boolean isMatchPageKey(String pageKey, int progress) {
        return (adDelegate != null) ? adDelegate.isMatchPageKey(pageKey, progress) : false;
    }

    /**
     * Visibility is judged by the controller from the page key, the progress and the given
     * visibility value; it is false without a controller.
     */
    public boolean isVisible(String pageKey, int progress, int visibility) {
        return (adDelegate != null) ? adDelegate.isVisible(pageKey, progress, visibility) : false;
    }

    public void onHide() {
        if (adDelegate != null) {
            adDelegate.onHide();
        }
    }

    public void onShow() {
        if (adDelegate != null) {
            adDelegate.onShow();
        }
    }

    /**
     * reset calls the controller's stop, the same call that stop makes, not a separate reset.
     */
    public void reset() {
        if (adDelegate != null) {
            adDelegate.stop();
        }
    }

    /**
     * No-op. Backgrounds must be set through the colour, drawable or resource setters below, which
     * reach the controller.
     */
    @Override
    public void setBackground(Drawable background) {
        // Do nothing
    }

    /**
     * The layout's own background colour is never set here; only the controller receives the
     * colour.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (adDelegate != null) {
            adDelegate.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (adDelegate != null) {
            adDelegate.setBackgroundDrawable(background);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (adDelegate != null) {
            adDelegate.setBackgroundResource(resid);
        }
    }

    public void start() {
        if (adDelegate != null) {
            adDelegate.start();
        }
    }

    public void stop() {
        if (adDelegate != null) {
            adDelegate.stop();
        }
    }

    public void touch() {
        if (adDelegate != null) {
            adDelegate.touch();
        }
    }
}
