/*
 * Base video page that adds a bottom-left countdown and a top-right skip button on top of
 * BaseSkipPage, sizing everything from the shared dimens table. Subclasses create their buttons in
 * onAttached and then call addCountdown, which builds the countdown only when countdownEnabled is
 * set and rebinds listeners after adding it. Content size comes from CONTENT_WIDTH and
 * CONTENT_HEIGHT, while createContentParams returns null here so subclasses supply their own.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.elderix.sdk.ui.ad.widget.CountdownView;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.util.ViewUtils;

public class CountdownPage extends BaseSkipPage {

    /**
     * Left null by the constructor; subclasses such as AppInstallPage create them in onAttached.
     */
    protected ImageButton   skipButton;
    protected ImageButton   installButton;

    public CountdownPage(Activity activity, AdType adType, AdData adData, CardListener callback) {
        super(activity, adType, adData, callback);

        this.skipButton = null;
        this.installButton = null;
    }

    @Override
    protected View.OnClickListener createPrimaryClickListener() {
        return new MuteToggleClickListener(this);
    }

    @Override
    protected View.OnClickListener createReplayClickListener() {
        return new ReplayClickListener(this);
    }

    protected CountdownView createCountdown() {
        CountdownView countdownView = null;

        // Returns null when countdownEnabled is false; the VIDEO component must be present because
        // its duration seeds the countdown.
        if (this.countdownEnabled) {
            // The box height reuses the text size, so the countdown box is exactly one text size
            // tall.
            LayoutParams params = new LayoutParams(
                    dimens.get(AdConfigKey.G_COUNTDOWN_TEXT_WIDTH),
                    dimens.get(AdConfigKey.G_COUNTDOWN_TEXT_SIZE));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The margins come from the two protected getters, so subclasses can move the
            // countdown without rewriting this method.
            params.leftMargin = getCountdownSideMargin();
            params.bottomMargin = getCountdownBottomMargin();

            VideoCreative vc = (VideoCreative)this.adData.getComponent(AdComponent.VIDEO);
            countdownView = new CountdownView(this.activity, vc.getDuration(), dimens
                    .get(AdConfigKey.G_COUNTDOWN_TEXT_SIZE));
            countdownView.setLayoutParams(params);
        }

        return countdownView;
    }

    protected ImageButton createSkipButton() {
        ImageButton skipButton = null;

        // VIEW ads get no skip button and this returns null, so callers must accept a null view.
        if (this.adType != AdType.VIEW) {
            LayoutParams btnParams = new LayoutParams(dimens.get(AdConfigKey.G_SKIP_WIDTH),
                    dimens.get(AdConfigKey.G_SKIP_HEIGHT));
            btnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            skipButton = new ImageButton(this.activity);
            skipButton.setScaleType(ImageView.ScaleType.FIT_XY);
            skipButton.setLayoutParams(btnParams);
            // A skip press goes to BackClickListener2 bound to this page, not to the shared
            // clickListener.
            skipButton.setOnClickListener(new BackClickListener2(this));
            skipButton.setBackgroundDrawable(imageLoader.loadDrawable("btn_skip_nm.png"));
            skipButton.setOnTouchListener(ViewUtils.createTouchListener(
                    imageLoader.loadDrawable("btn_skip_at.png"),
                    imageLoader.loadDrawable("btn_skip_nm.png")));
        }

        return skipButton;
    }

    protected int getCountdownSideMargin() {
        return dimens.get(AdConfigKey.G_COUNTDOWN_SIDE_MARGIN);
    }

    protected int getCountdownBottomMargin() {
        return dimens.get(AdConfigKey.G_COUNTDOWN_BOTTOM_MARGIN);
    }

    @Override
    protected int getWidth() {
        return dimens.get(AdConfigKey.CONTENT_WIDTH);
    }

    /**
     * Checks countdownEnabled itself, so parent.addView never receives the null that
     * createCountdown returns when the countdown is off; bindListeners runs again once the
     * countdown view exists.
     */
    protected void addCountdown(ViewGroup parent) {
        if (this.countdownEnabled) {
            this.countdownView = createCountdown();
            parent.addView(this.countdownView);

            bindListeners();
        }
    }

    @Override
    protected LayoutParams createContentParams() {
        return null;
    }

    @Override
    protected int getHeight() {
        return dimens.get(AdConfigKey.CONTENT_HEIGHT);
    }

    @Override
    protected LayoutParams createReplayParams() {
        LayoutParams params = new LayoutParams(
                dimens.get(AdConfigKey.REPLAY_WIDTH), dimens.get(AdConfigKey.REPLAY_HEIGHT));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        return params;
    }
}
