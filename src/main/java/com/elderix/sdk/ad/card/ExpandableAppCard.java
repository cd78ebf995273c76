/*
 * Ad card that places a fixed-height bar, with the btn_download_nm.jpg drawable as its background,
 * under the sibling view with id 100; the bar holds the app name above a two-line description. The
 * bar is built on onAttached into the given layout and again on markReady into outerLayout. Each
 * build replaces the videoContainer, footerLayout, ctaView and descriptionView fields and then
 * adds shadows. getDefaultHeight returns the scaled IMAGE1 height plus the configured bar height,
 * and createCardParams gives the bar that same configured height.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.CoverResource;
import com.elderix.sdk.targeting.AdData.InfoResource;
import com.elderix.sdk.util.ViewUtils;

public class ExpandableAppCard extends SlideshowCard {

    /**
     * Grey used for the description text, parsed once when the class loads.
     */
    private static final int DESCRIPTION_COLOR = Color.parseColor("#999999");

    public ExpandableAppCard(Activity activity, AdType adType, AdData adData, CardListener clickListener) {
        super(activity, adType, adData, clickListener);
    }

    /**
     * Builds the same view tree as onAttached, but into outerLayout; markReady calls it once the
     * base markReady has returned.
     */
    private void buildSlides(RelativeLayout outerLayout) {
        RelativeLayout.LayoutParams params = createCardParams();
        videoContainer = new RelativeLayout(activity);
        videoContainer.setId(5000);
        videoContainer.setLayoutParams(params);
        videoContainer.setBackgroundDrawable(displayInfo.getDrawable("btn_download_nm.jpg"));
        videoContainer.setOnClickListener(clickListener);
        // Touch events go to a DownloadButtonTouchListener that is given this card, while taps
        // still reach clickListener.
        videoContainer.setOnTouchListener(new DownloadButtonTouchListener(this));

        // The text column is centred vertically in the bar and pushed right by the configured
        // app-name margin.
        final RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        footerLayoutParams.leftMargin = deviceInfo.getDimension(AdConfigKey.EXPANDABLE_APPCARD_APPNAME_LEFT_MARGIN);

        footerLayout = new LinearLayout(activity);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setLayoutParams(footerLayoutParams);

        // Fixed-width params for the app name, taken from the text-area width setting. They are
        // passed with id 101 to ViewUtils.setupTextView, together with the name text, the text
        // size and the colour black.
        RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(deviceInfo.getDimension(AdConfigKey.EXPANDABLE_APPCARD_TEXT_AREA_WIDTH), ViewGroup.LayoutParams.WRAP_CONTENT);
        appNameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        appNameParams.leftMargin = deviceInfo.getDimension(AdConfigKey.EXPANDABLE_APPCARD_APPNAME_LEFT_MARGIN);
        ctaView = new TextView(activity);

        InfoResource infoResource = (InfoResource)adData.getComponent(AdComponent.APP_NAME);
        ViewUtils.setupTextView(ctaView, 101, infoResource.getText(), deviceInfo.getDimension(AdConfigKey.EXPANDABLE_APPCARD_APPNAME_TEXT_SIZE), Color.BLACK, appNameParams, true, false, 0);

        // The description is capped at two lines, and its text size is set in pixels from the
        // configured dimension.
        descriptionView = new TextView(activity);
        descriptionView.setMaxLines(2);
        descriptionView.setTextColor(DESCRIPTION_COLOR);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceInfo.getDimension(AdConfigKey.EXPANDABLE_APPCARD_APPDESC_TEXT_SIZE));

        // The cast assumes APP_DESCRIPTION is stored as an InfoResource; any other type throws
        // ClassCastException.
        InfoResource descriptionResource = (InfoResource)adData.getComponent(AdComponent.APP_DESCRIPTION);
        descriptionView.setText(descriptionResource.getText());

        // The name is added first, so it sits above the description in the vertical column.
        footerLayout.addView(ctaView);
        footerLayout.addView(descriptionView);

        videoContainer.addView(footerLayout);
        outerLayout.addView(videoContainer);
        addShadows(outerLayout);
    }

    @Override
    public void onAttached(RelativeLayout cardLayout, int type, boolean autoplay) {
        // Runs the base attach first, then builds the bar into cardLayout rather than outerLayout.
        super.onAttached(cardLayout, type, autoplay);
        RelativeLayout.LayoutParams params = createCardParams();
        videoContainer = new RelativeLayout(activity);
        videoContainer.setId(5000);
        videoContainer.setLayoutParams(params);
        videoContainer.setBackgroundDrawable(displayInfo.getDrawable("btn_download_nm.jpg"));
        videoContainer.setOnClickListener(clickListener);
        videoContainer.setOnTouchListener(new DownloadButtonTouchListener(this));

        final RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        footerLayoutParams.leftMargin = deviceInfo.getDimension(AdConfigKey.EXPANDABLE_APPCARD_APPNAME_LEFT_MARGIN);

        footerLayout = new LinearLayout(activity);
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setLayoutParams(footerLayoutParams);

        RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(deviceInfo.getDimension(AdConfigKey.EXPANDABLE_APPCARD_TEXT_AREA_WIDTH), ViewGroup.LayoutParams.WRAP_CONTENT);
        appNameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        appNameParams.leftMargin = deviceInfo.getDimension(AdConfigKey.EXPANDABLE_APPCARD_APPNAME_LEFT_MARGIN);
        ctaView = new TextView(activity);

        InfoResource infoResource = (InfoResource)adData.getComponent(AdComponent.APP_NAME);
        ViewUtils.setupTextView(ctaView, 101, infoResource.getText(), deviceInfo.getDimension(AdConfigKey.EXPANDABLE_APPCARD_APPNAME_TEXT_SIZE), Color.BLACK, appNameParams, true, false, 0);

        descriptionView = new TextView(activity);
        descriptionView.setMaxLines(2);
        descriptionView.setTextColor(DESCRIPTION_COLOR);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceInfo.getDimension(AdConfigKey.EXPANDABLE_APPCARD_APPDESC_TEXT_SIZE));

        InfoResource descriptionResource = (InfoResource)adData.getComponent(AdComponent.APP_DESCRIPTION);
        descriptionView.setText(descriptionResource.getText());

        footerLayout.addView(ctaView);
        footerLayout.addView(descriptionView);

        videoContainer.addView(footerLayout);
        cardLayout.addView(videoContainer);
        addShadows(cardLayout);
    }

    @Override
    public void markReady(int id) {
        super.markReady(id);
        buildSlides(outerLayout);
    }

    /**
     * Scales IMAGE1 to the card width and adds the bar height. With cardWidth 720 and a 360x240
     * image, the image part is 240 * 2 = 480, plus the bar height. The sum is stored in
     * contentHeight; a zero image width returns 0 and leaves contentHeight untouched.
     */
    @Override
    public int getDefaultHeight() {
        CoverResource coverResource = (CoverResource)adData.getComponent(AdComponent.IMAGE1);
        int imageW = coverResource.getWidth();
        int imageH = coverResource.getHeight();
        return (imageW == 0) ? 0 : (
                contentHeight = (int)(imageH * ((float)cardWidth / imageW)) + deviceInfo.getDimension(AdConfigKey.EXPANDABLE_APPCARD_CARD_HEIGHT)
        );
    }

    /**
     * The bar spans cardWidth, is as tall as the configured bar height, sits under the sibling
     * with id 100 and is centred horizontally.
     */
    protected RelativeLayout.LayoutParams createCardParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, deviceInfo.getDimension(AdConfigKey.EXPANDABLE_APPCARD_CARD_HEIGHT));
        params.addRule(RelativeLayout.BELOW, 100);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }
}
