/*
 * Ad card that places a white bar under the sibling view with id 100; the bar holds the ad icon on
 * the left and up to two lines of info text beside it. The bar is built on onAttached into the
 * given layout and again on markReady into outerLayout. Each build replaces videoContainer,
 * iconView and infoView and then adds shadows. getDefaultHeight adds the configured bar height to
 * the scaled IMAGE1 height, which matches the height that createCardParams gives the bar.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.CoverResource;
import com.elderix.sdk.targeting.AdData.InfoResource;

public class ExpandableBrandCard extends SlideshowCard {
    /**
     * Text view for the INFO component. Each build replaces it, and it is null before the first
     * build.
     */
    protected TextView infoView = null;

    public ExpandableBrandCard(Activity activity, AdType adType, AdData adData, CardListener clickListener) {
        super(activity, adType, adData, clickListener);
    }

    /**
     * Builds the same view tree as onAttached, but into outerLayout; markReady calls it after the
     * base markReady returns.
     */
    private void buildSlides(RelativeLayout outerLayout) {

        RelativeLayout.LayoutParams params = createCardParams();
        videoContainer = new RelativeLayout(activity);
        videoContainer.setId(5000);
        videoContainer.setLayoutParams(params);
        // The bar, the icon and the text each carry clickListener, so a tap on any of them reaches
        // the same listener.
        videoContainer.setOnClickListener(clickListener);
        videoContainer.setBackgroundColor(Color.WHITE);

        // The icon is square, with its side taken from the icon-size setting; it is centred
        // vertically and offset by the icon left margin.
        int iconWidth = deviceInfo.getDimension(AdConfigKey.EXPANDABLE_BRANDCARD_ICON_SIZE);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.leftMargin = deviceInfo.getDimension(AdConfigKey.EXPANDABLE_BRANDCARD_ICON_LEFT_MARGIN);

        iconView = new ImageView(activity);
        iconView.setLayoutParams(iconParams);
        iconView.setOnClickListener(clickListener);
        loadImage(AdComponent.ICON, iconView);
        videoContainer.addView(iconView);


        // The text column has a fixed configured width and its own left margin. Both margins are
        // measured from the bar's left edge, so the text margin must clear the icon or the two
        // overlap.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(deviceInfo.getDimension(AdConfigKey.EXPANDABLE_BRANDCARD_TEXT_WIDTH), ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.leftMargin = deviceInfo.getDimension(AdConfigKey.EXPANDABLE_BRANDCARD_TEXT_LEFT_MARGIN);

        infoView = new TextView(activity);
        // Longer text is cut after two lines and ends with an ellipsis.
        infoView.setMaxLines(2);
        infoView.setEllipsize(TextUtils.TruncateAt.END);
        infoView.setTextColor(Color.BLACK);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceInfo.getDimension(AdConfigKey.EXPANDABLE_BRANDCARD_TEXT_SIZE));
        infoView.setLayoutParams(textParams);
        infoView.setOnClickListener(clickListener);

        // The cast assumes INFO holds an InfoResource; any other type throws ClassCastException.
        InfoResource infoResource = (InfoResource)adData.getComponent(AdComponent.INFO);
        infoView.setText(infoResource.getText());
        videoContainer.addView(infoView);

        outerLayout.addView(videoContainer);

        addShadows(outerLayout);
    }
    @Override
    public void onAttached(RelativeLayout cardLayout, int type, boolean autoplay) {
        // The base attach runs first, then the bar goes into cardLayout.
        super.onAttached(cardLayout, type, autoplay);

        RelativeLayout.LayoutParams params = createCardParams();
        videoContainer = new RelativeLayout(activity);
        videoContainer.setId(5000);
        videoContainer.setLayoutParams(params);
        videoContainer.setOnClickListener(clickListener);
        videoContainer.setBackgroundColor(Color.WHITE);

        int iconWidth = deviceInfo.getDimension(AdConfigKey.EXPANDABLE_BRANDCARD_ICON_SIZE);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.leftMargin = deviceInfo.getDimension(AdConfigKey.EXPANDABLE_BRANDCARD_ICON_LEFT_MARGIN);

        iconView = new ImageView(activity);
        iconView.setLayoutParams(iconParams);
        iconView.setOnClickListener(clickListener);
        loadImage(AdComponent.ICON, iconView);
        videoContainer.addView(iconView);


        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(deviceInfo.getDimension(AdConfigKey.EXPANDABLE_BRANDCARD_TEXT_WIDTH), ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.leftMargin = deviceInfo.getDimension(AdConfigKey.EXPANDABLE_BRANDCARD_TEXT_LEFT_MARGIN);

        infoView = new TextView(activity);
        infoView.setMaxLines(2);
        infoView.setEllipsize(TextUtils.TruncateAt.END);
        infoView.setTextColor(Color.BLACK);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceInfo.getDimension(AdConfigKey.EXPANDABLE_BRANDCARD_TEXT_SIZE));
        infoView.setLayoutParams(textParams);
        infoView.setOnClickListener(clickListener);

        InfoResource infoResource = (InfoResource)adData.getComponent(AdComponent.INFO);
        infoView.setText(infoResource.getText());
        videoContainer.addView(infoView);

        cardLayout.addView(videoContainer);

        addShadows(cardLayout);
    }

    @Override
    public void markReady(int id) {
        super.markReady(id);
        buildSlides(outerLayout);
    }

    /**
     * Scales IMAGE1 to the card width and adds the bar height. With cardWidth 600 and a 1200x800
     * image, the image part is 800 * 0.5 = 400, plus the bar height. The sum is stored in
     * contentHeight; a zero width returns 0 without touching it.
     */
    @Override
    public int getDefaultHeight() {
        CoverResource coverResource = (CoverResource)adData.getComponent(AdComponent.IMAGE1);
        int imageW = coverResource.getWidth();
        int imageH = coverResource.getHeight();
        return (imageW == 0) ? 0 : (
                contentHeight = (int)(imageH * ((float)cardWidth / imageW)) + deviceInfo.getDimension(AdConfigKey.EXPANDABLE_BRANDCARD_CARD_HEIGHT)
        );
    }

    /**
     * Bar params: full cardWidth, the configured bar height, placed below the sibling with id 100
     * and centred horizontally.
     */
    protected RelativeLayout.LayoutParams createCardParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, deviceInfo.getDimension(AdConfigKey.EXPANDABLE_BRANDCARD_CARD_HEIGHT));
        params.addRule(RelativeLayout.BELOW, 100);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }
}
