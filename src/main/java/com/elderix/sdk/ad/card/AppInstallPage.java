/*
 * Full-screen app-install video page built on CountdownPage. onAttached stacks the content view,
 * an install button, shadows, the countdown, overlay layers and a skip button into the container,
 * and onShow starts the timer. The install button comes from createInstallButton, and the content
 * size comes from the CONTENT_WIDTH and CONTENT_HEIGHT dimensions through getWidth and getHeight.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.util.ViewUtils;

public class AppInstallPage extends CountdownPage {

    public AppInstallPage(Activity activity, AdType adType, AdData adData, CardListener callback) {
        super(activity, adType, adData, callback);
    }

    /**
     * Places the button in the bottom-right corner, inset by the same APP_VIDEO_INSTALL_MARGIN
     * from the bottom and right edges, and routes clicks to the page's shared clickListener; the
     * background starts as the _nm image, and the touch listener receives the _at and _nm images.
     */
    protected ImageButton createInstallButton() {
        ImageButton installButton = new ImageButton(this.activity);

        LayoutParams btnParams = new LayoutParams(
            dimens.get(AdConfigKey.APP_VIDEO_INSTALL_WIDTH),
            dimens.get(AdConfigKey.APP_VIDEO_INSTALL_HEIGHT));
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnParams.bottomMargin = dimens.get(AdConfigKey.APP_VIDEO_INSTALL_MARGIN);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnParams.rightMargin = dimens.get(AdConfigKey.APP_VIDEO_INSTALL_MARGIN);

        installButton.setLayoutParams(btnParams);
        installButton.setScaleType(ImageView.ScaleType.FIT_XY);
        installButton.setBackgroundDrawable(imageLoader.loadDrawable("btn_landscape_video_install_android_nm.png"));
        installButton.setOnTouchListener(ViewUtils.createTouchListener(
                imageLoader.loadDrawable("btn_landscape_video_install_android_at.png"),
                imageLoader.loadDrawable("btn_landscape_video_install_android_nm.png")));

        installButton.setOnClickListener(clickListener);

        return installButton;
    }

    @Override
    public void onAttached(RelativeLayout container) {
        super.onAttached(container);

        // Both buttons must exist before the first addViews call; skipButton is null for VIEW ads.
        this.installButton = createInstallButton();

        this.skipButton = createSkipButton();

        ViewUtils.addViews(
            container,
            new View[] {
                this.contentView,
                this.installButton,
                this.leftShadow,
                this.bottomShadow
            }
        );

        // Added between the two batches so the countdown draws above the content and install
        // button but under the overlay, layer provider, top shadow and skip button, since later
        // children of a RelativeLayout draw on top.
        addCountdown((ViewGroup)container);

        bindListeners();

        ViewUtils.addViews(
            container,
            new View[] {
                this.overlay,
                this.layerProvider,
                this.topShadow,
                this.skipButton
            }
         );
    }

    @Override
    protected LayoutParams createContentParams() {
        return new LayoutParams(getWidth(), getHeight());
    }

    @Override
    protected boolean fillsScreen() {
        return true;
    }

    @Override
    protected void onShow() {
        super.onShow();

        startTimer();
    }
}
