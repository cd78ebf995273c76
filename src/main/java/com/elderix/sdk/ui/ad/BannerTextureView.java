package com.elderix.sdk.ui.ad;

import android.content.Context;
import android.view.TextureView;

/**
 * A video surface of a fixed size in pixels.
 */
public class BannerTextureView extends TextureView {

    private final int width;
    private final int height;

    public BannerTextureView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }
}
