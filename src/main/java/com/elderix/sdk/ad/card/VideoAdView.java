package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdType;

/**
 * Banner showing the ad's COVER image at the banner size; a tap is the ad's click.
 */
public class VideoAdView extends BaseAdView {

    protected ImageView coverView = null;

    public VideoAdView(Activity activity, AdType adType, AdData adData, CardListener listener) {
        super(activity, adType, adData, listener);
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
        this.coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.coverView.setOnClickListener(this.clickListener);
        container.addView(this.coverView, new RelativeLayout.LayoutParams(getContentWidth(), getContentHeight()));
        loadImage(AdComponent.COVER, this.coverView);
    }

    @Override
    public android.view.View getContentView() {
        return this.coverView;
    }
}
