/*
 * Thin facade over an AdContainer built from the activity and placement key. It listens to
 * ViewPager page changes and passes each callback to that container, together with ad requests and
 * the start, stop and setActive calls. Every method checks the container for null first, and
 * requestAD returns null in that case. The requestAD overloads and destroy are synchronized on the
 * helper, so an ad request cannot run at the same time as destroy. The page callbacks, start, stop
 * and setActive are not synchronized.
 */
package com.torrobex.sdk;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elderix.sdk.AdContainer;

public class ContentADHelper implements ViewPager.OnPageChangeListener {

    private AdContainer adDelegate = null;

    public ContentADHelper(Activity activity, String placementKey) {
        adDelegate = new AdContainer(activity, placementKey);
    }

    /**
     * Destroys the container but keeps the reference, so calls made afterwards still reach the
     * destroyed container.
     */
    public synchronized void destroy() {
        if (adDelegate != null) {
            adDelegate.destroy();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (adDelegate != null) {
            adDelegate.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (adDelegate != null) {
            adDelegate.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (adDelegate != null) {
            adDelegate.onPageSelected(position);
        }
    }

    public synchronized View requestAD(int slotID) {
        return (adDelegate != null) ? adDelegate.requestAd(slotID) : null;
    }

    public synchronized View requestAD(int slotID, boolean isPortrait) {
        return (adDelegate != null) ? adDelegate.requestAd(slotID, isPortrait) : null;
    }

    public synchronized View requestAD(int slotID, int alternativeSlotID, boolean isPortrait) {
        return (adDelegate != null) ? adDelegate.requestAd(slotID, alternativeSlotID, isPortrait) : null;
    }

    public void setActive() {
        if (adDelegate != null) {
            adDelegate.setActive();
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
}
