package com.elderix.sdk.ui.ad.control;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elderix.sdk.ad.card.Poster;
import com.elderix.sdk.ad.card.ProgressCallback;

/**
 * A video's sound button: the equalizer image while the sound is on, the still one while muted.
 * It hides with the card and while the video is stopped.
 */
public class PosterView extends ImageView implements ProgressCallback, Poster {

    private final PosterConfig config;
    private final Poster.PosterMode mode;

    PosterView(Activity activity, PosterConfig config, Poster.PosterMode mode) {
        super(activity);
        this.config = config;
        this.mode = mode;
        setScaleType(ScaleType.FIT_CENTER);
        showMuteIcon();
    }

    public static PosterView create(Activity activity, PosterConfig config, ViewGroup.LayoutParams params, Poster.PosterMode mode) {
        PosterView view = new PosterView(activity, config, mode);
        view.setLayoutParams(params);
        return view;
    }

    public void showMuteIcon() {
        setImageDrawable(config.getEqOffDrawable());
    }

    public void showSoundIcon() {
        setImageDrawable(config.getEqOnDrawable());
    }

    @Override
    public void onProgress(int progress) {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onShow() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onHide() {
        setVisibility(GONE);
    }

    @Override
    public void onStop() {
        setVisibility(GONE);
    }

    @Override
    public Poster.PosterMode getMode() {
        return mode;
    }

    @Override
    public void resize(double widthRatio, double heightRatio) {
        setScaleX((float) widthRatio);
        setScaleY((float) heightRatio);
    }
}
