package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdType;

/**
 * Splash page showing the COVER image over the whole content area; a tap is the ad's click.
 */
public class SplashImagePage extends BaseAdView {

    protected ImageView coverView = null;

    public SplashImagePage(Activity activity, AdType type, AdData adData, CardListener callback) {
        super(activity, type, adData, callback);
    }

    @Override
    public int getContentWidth() {
        return getWidth();
    }

    @Override
    public int getContentHeight() {
        return getHeight();
    }

    @Override
    public void onAttached(RelativeLayout container) {
        super.onAttached(container);
        this.coverView = new ImageView(this.activity);
        this.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.coverView.setOnClickListener(this.clickListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getContentWidth(), getContentHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(this.coverView, params);
        loadImage(AdComponent.COVER, this.coverView);
    }

    @Override
    public android.view.View getContentView() {
        return this.coverView;
    }
}
