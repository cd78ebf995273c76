package com.elderix.sdk.ui.ad;

import android.content.Context;
import android.widget.ImageView;

import com.elderix.sdk.ad.card.Poster;
import com.elderix.sdk.ad.card.ProgressCallback;

/**
 * An image view of a fixed size in pixels; as a card's tick listener it ignores the progress.
 */
public class AdPage extends ImageView implements Poster, ProgressCallback {

    private final int width;
    private final int height;
    private final Poster.PosterMode mode;

    public AdPage(Context context, int width, int height) {
        this(context, width, height, Poster.PosterMode.NORMAL);
    }

    public AdPage(Context context, int width, int height, Poster.PosterMode mode) {
        super(context);
        this.width = width;
        this.height = height;
        this.mode = mode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mode == Poster.PosterMode.NORMAL) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onProgress(int progress) {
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
