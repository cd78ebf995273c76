/*
 * Video page that pins a custom image card to the bottom of the screen over a white backdrop, with
 * the content and the card inset by getSideMargin. Card and body heights are looked up per ad type
 * from cardDimens. onAttached builds the backdrop and the card, stacks them with the content and
 * shadows, and then adds the countdown, while onShow and onHide start and stop the timer.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.elderix.sdk.ui.ad.AdPage;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.util.ViewUtils;

public class CustomCardPage extends ReplayCountdownPage {

    private AdPage  customCard;
    private View    backdrop;

    public CustomCardPage(Activity activity, AdType adType, AdData adData, CardListener callback) {
        super(activity, adType, adData, callback);

        this.customCard = null;

        this.backdrop = null;
    }

    /**
     * Returns null when the ad data has no CUSTOMCARD component; otherwise the image view gets the
     * shared click listener and is registered under CUSTOMCARD.
     */
    private AdPage createCustomCard() {
        int width = getWidth();
        int height = getCardHeight();

        AdPage card = null;

        if (adData.hasComponent(AdComponent.CUSTOMCARD)) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.leftMargin = layoutParams.rightMargin = getSideMargin();

            card = createImageView(width, height, layoutParams);
            card.setOnClickListener(this.clickListener);
            registerView(AdComponent.CUSTOMCARD, card);
        }

        return card;
    }

    /**
     * Only SPLASH, MULTIOFFER and VIEW have a card height; any other ad type falls through the
     * switch and gets 0.
     */
    private int getCardHeight() {
        int height = 0;

        switch (this.adType) {
            case SPLASH:
                height = cardDimens.get(AdConfigKey.SO_VIDEO_CUSTOMCARD_CARD_HEIGHT);
                break;

            case MULTIOFFER:
                height = cardDimens.get(AdConfigKey.MO_VIDEO_CUSTOMCARD_CARD_HEIGHT);
                break;

            case VIEW:
                height = cardDimens.get(AdConfigKey.FLIP_VIDEO_CUSTOMCARD_CARD_HEIGHT);
                break;
        }

        return height;
    }

    @Override
    public void onAttached(RelativeLayout parent) {
        super.onAttached(parent);

        // The backdrop takes the same bottom alignment, height and side margins as the card, so it
        // covers exactly the card's area.
        LayoutParams params = new LayoutParams(
            LayoutParams.MATCH_PARENT, getCardHeight());
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.leftMargin = params.rightMargin = getSideMargin();

        this.backdrop = new View(this.activity);
        // Opaque white and added before the card, so any transparent part of the card image shows
        // white rather than the content view behind it.
        this.backdrop.setBackgroundColor(0xFFFFFFFF);
        this.backdrop.setLayoutParams(
            params);

        this.customCard = createCustomCard();

        // customCard may be null here when the ad has no CUSTOMCARD component.
        ViewUtils.addViews(
            parent,
            new View[] {
                this.contentView,
                this.backdrop,
                this.customCard,
                this.leftShadow,
                this.overlay,
                this.topShadow
            }
        );

        addCountdown((ViewGroup)parent);

        bindListeners();
    }

    @Override
    protected int getHeight() {
        int height = 0;

        // Body height per ad type, using the same cases as getCardHeight; any other type yields 0.
        switch (this.adType) {
            case SPLASH:
                height = cardDimens.get(AdConfigKey.SO_VIDEO_CUSTOMCARD_BODY_HEIGHT);
                break;

            case MULTIOFFER:
                height = cardDimens.get(AdConfigKey.MO_VIDEO_CUSTOMCARD_BODY_HEIGHT);
                break;

            case VIEW:
                height = cardDimens.get(AdConfigKey.FLIP_VIDEO_CUSTOMCARD_BODY_HEIGHT);
                break;
        }

        return height;
    }

    @Override
    protected boolean fillsScreen() {
        return true;
    }

    @Override
    protected LayoutParams createContentParams() {
        LayoutParams params = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = params.rightMargin = getSideMargin();

        return params;
    }

    @Override
    protected void onShow() {
        super.onShow();

        startTimer();
    }

    @Override
    protected void onHide() {
        super.onHide();

        stopTimer();
    }
}
