package com.torrobex.sdk;

import android.app.Activity;

import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.adrequest.AdRequestManager;
import com.elderix.sdk.adrequest.VideoPlayer;
import com.elderix.sdk.util.SdkStatus;

/**
 * Hands out BannerAD views for one placement. Each request gets its own client key built from an
 * increasing request index.
 */
public class BannerADHelper {

    Activity              activity        = null;
    String                placement       = null;

    private AdRequestManager     adManager       = null;

    private VideoPlayer   adLoader        = null;
    private boolean          enabled         = true;

    BannerAD              bannerAd        = null;
    private int              requestIndex    = 0;

    /**
     * Initialize the BannerADHelper
     * 
     * @param activity
     *            {@link Activity} The activity to handling the banner AD
     * @param placementKey
     *            {@link String} The placement key. Banner
     *            AD helper will request AD based on this key.
     */
    public BannerADHelper(Activity activity, String placementKey) {
        this.activity = activity;
        this.placement = placementKey;

        this.adManager = AdDispatcher.getInstance(activity).getRequestManager();
        this.adLoader = new VideoPlayer(activity);

        // This check runs only at construction. When the SDK is disabled, requestAD returns null
        // for the helper's whole life.
        enabled = true;
        if (SdkStatus.isDisabled()) {
            enabled = false;
        }
        this.requestIndex = 0;
    }

    public void destory() {
        this.activity = null;
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
            this.bannerAd = null;
        }

    }

    /**
     * Request the banner AD.
     * 
     * @return {@link BannerAD} The instance of the new banner AD. Or null if no
     *         valid AD found.
     */
    public BannerAD requestAD() {
        if (enabled == false) {
            return null;
        }

        BannerAD banner = null;
        try {

            if (!AdDispatcher.getInstance(this.activity).isPlacementDisabled(this.placement)) {
                // The index is post-incremented, so the keys use 0, 1, 2 and so on. Each attempt
                // consumes an index even if the load later fails.
                String clientKey = AdDispatcher.getInstance(this.activity).createClientKey(this.placement, this.requestIndex++);

                // The banner is returned at once, before its ad arrives. The request listener is
                // given the banner so the loaded ad can reach it.
                banner = new BannerAD(this.activity, clientKey, this.adLoader);
                this.adManager.loadAdAsync(this.placement, 1, new BannerADRequestListener(this, banner), null, 5000L);
            }
        } catch (Exception e) {
            banner = null;
        }

        return banner;
    }
}
