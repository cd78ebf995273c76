package com.elderix.sdk.ui.ad.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.elderix.sdk.ad.card.Poster;
import com.elderix.sdk.ad.card.ProgressCallback;

/**
 * Seconds left of a video of the given duration (ms), updated from the play progress.
 */
public class CountdownView extends TextView implements ProgressCallback, Poster {

    private final int duration;
    private final Poster.PosterMode mode;

    public CountdownView(Activity activity, int duration, int textSize) {
        this(activity, duration, textSize, Poster.PosterMode.NORMAL);
    }

    public CountdownView(Activity activity, int duration, int textSize, Poster.PosterMode mode) {
        super(activity);
        this.duration = duration;
        this.mode = mode;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        onProgress(0);
    }

    /** 15000 ms at 4200 ms shows "11": the seconds still to play, rounded up. */
    @Override
    public void onProgress(int progress) {
        int left = Math.max(0, duration - progress);
        setText(String.valueOf((left + 999) / 1000));
    }

    @Override
    public void onStop() {
        onProgress(0);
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
