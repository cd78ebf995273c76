/*
 * Base page for the custom-card, end-card and engage-area layouts, with a top-right countdown, a
 * skip button and a centered replay button, all sized from cardDimens and replayDimens.
 * getSideMargin insets every ad type except SPLASH and VIEW, and the countdown's right margin adds
 * that inset so the countdown lines up with the inset content. Primary clicks go to
 * RetryClickListener and replay clicks to ReplayClickListenerR, and toggleMute flips the muted
 * flag and then notifies the callback and the overlay. createContentParams returns null, so
 * subclasses must supply their own content params.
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
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.util.ViewUtils;

public class ReplayCountdownPage extends BaseSkipPage {

    protected ImageButton   replayButton;

    public ReplayCountdownPage(Activity activity, AdType adType, AdData adData, CardListener callback) {
        super(activity, adType, adData, callback);

        this.replayButton = null;
    }

    @Override
    protected View.OnClickListener createPrimaryClickListener() {
        return new RetryClickListener(this);
    }

    @Override
    protected View.OnClickListener createReplayClickListener() {
        return new ReplayClickListenerR(this);
    }

    /**
     * SPLASH and VIEW run edge to edge with 0; every other type, MULTIOFFER included, uses
     * MO_BD_SIDE_MG on both sides.
     */
    protected int getSideMargin() {
        int margin = 0;

        switch (this.adType) {
        case SPLASH:
        case VIEW:
            margin = 0;
            break;

        default:
            margin = cardDimens.get(AdConfigKey.MO_BD_SIDE_MG);
            break;
        }

        return margin;
    }

    protected ImageButton createSkipButton() {
        ImageButton skipButton = null;

        // Same placement as CountdownPage's skip button, but sized from replayDimens and handled
        // by BackClickListenerR; VIEW ads get null.
        if (this.adType != AdType.VIEW) {
            LayoutParams btnParams = new LayoutParams(
                replayDimens.get(AdConfigKey.G_SKIP_WIDTH),
                replayDimens.get(AdConfigKey.G_SKIP_HEIGHT));
            btnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            skipButton = new ImageButton(this.activity);
            skipButton.setScaleType(ImageView.ScaleType.FIT_XY);
            skipButton.setLayoutParams(btnParams);
            skipButton.setOnClickListener(
                new BackClickListenerR(this) );
            skipButton.setBackgroundDrawable(imageLoader.loadDrawable("btn_skip_nm.png"));
            skipButton.setOnTouchListener(ViewUtils.createTouchListener(
                imageLoader.loadDrawable("btn_skip_at.png"),
                imageLoader.loadDrawable("btn_skip_nm.png")));
        }

        return skipButton;
    }

    protected CountdownView createCountdown() {
        CountdownView countdown = null;

        if (this.countdownEnabled) {
            LayoutParams cpParams = new LayoutParams(cardDimens.get(AdConfigKey.SP_V_COUNTDOWN_TX_W),
                    cardDimens.get(AdConfigKey.SP_V_COUNTDOWN_TX_SZ));
            cpParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cpParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cpParams.topMargin = cardDimens.get(AdConfigKey.SP_V_COUNTDOWN_T_MG);
            // Adds the side margin so the countdown keeps its distance from the inset content
            // edge; for example, an SP_V_COUNTDOWN_R_MG of 20 with a side margin of 30 gives 50.
            cpParams.rightMargin = cardDimens.get(AdConfigKey.SP_V_COUNTDOWN_R_MG) + getSideMargin();
            cpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            VideoCreative vc = (VideoCreative)this.adData.getComponent(AdComponent.VIDEO);
            // The VIDEO component must be present, since its duration seeds the countdown.
            countdown = new CountdownView(this.activity, vc.getDuration(), cardDimens.get(AdConfigKey.SP_V_COUNTDOWN_TX_SZ));
            countdown.setLayoutParams(cpParams);
        }

        return countdown;
    }

    /**
     * Builds a square SP_REPLAY_SZ button, centered horizontally and offset down by
     * SP_REPLAY_MG_T. It starts GONE, so a caller must make it visible, and its clicks go to the
     * listener from createReplayClickListener.
     */
    protected ImageButton createReplayButton() {
        LayoutParams replayParams = 
            new LayoutParams(cardDimens.get(AdConfigKey.SP_REPLAY_SZ), cardDimens.get(AdConfigKey.SP_REPLAY_SZ));

        replayParams.topMargin = cardDimens.get(AdConfigKey.SP_REPLAY_MG_T);
        replayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        ImageButton btn = new ImageButton(this.activity);
        btn.setScaleType(ImageView.ScaleType.FIT_XY);
        btn.setLayoutParams(replayParams);
        btn.setVisibility(View.GONE);
        btn.setOnClickListener(createReplayClickListener());
        btn.setBackgroundDrawable(imageLoader.loadDrawable("btn_play_nm.png"));
        btn.setOnTouchListener(ViewUtils.createTouchListener(
            imageLoader.loadDrawable("btn_play_at.png"),
            imageLoader.loadDrawable("btn_play_nm.png")));

        return btn;
    }

    protected void toggleMute() {
        // A mute tap is ignored while this page's video, looked up by uniqueId, is not playing;
        // with no video manager the toggle goes ahead.
        if (this.videoManager != null && !this.videoManager.isPlaying(this.uniqueId)) {
            return;
        }

        this.muted = !this.muted;
        // The callback is notified before the onMuted or onUnmuted hook runs, and a null callback
        // is skipped.
        if (this.muted) {
            if (this.callback != null) { this.callback.onMute(); }
            onMuted();
        } else {
            if (this.callback != null) { this.callback.onUnmute(); }
            onUnmuted();
        }

        // Refreshes the overlay last, after the muted flag has changed.
        if (this.overlay != null) {
            this.overlay.refresh();
        }
    }

    /**
     * Uses this class's createCountdown, so the countdown lands top-right; the enabled check keeps
     * a null view out of parent.addView.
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
    protected LayoutParams createReplayParams() {
        LayoutParams params = new LayoutParams(replayDimens.get(AdConfigKey.REPLAY_WIDTH),
                replayDimens.get(AdConfigKey.REPLAY_HEIGHT));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        return params;
    }
}
