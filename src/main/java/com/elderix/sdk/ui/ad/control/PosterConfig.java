package com.elderix.sdk.ui.ad.control;

import android.graphics.drawable.Drawable;

/**
 * Sizes and images of a video's sound button, which shows an audio equalizer while the sound is on.
 */
public interface PosterConfig {
    int getAudioWaveHeight();

    int getAudioWaveMarginLeft();

    int getAudioWaveMarginTop();

    int getLongBarInnerMargin();

    int getLongBarMaxHeight();

    int getLongBarMinHeight();

    int getLongBarShadowSize();

    int getLongBarWidth();

    Drawable getShadowBottomDrawable();

    Drawable getShadowTopDrawable();

    Drawable getEqOnDrawable();

    Drawable getEqOffDrawable();

    default int getHeight() {
        return getAudioWaveHeight();
    }

    default int getTopMargin() {
        return getAudioWaveMarginTop();
    }

    default int getLeftMargin() {
        return getAudioWaveMarginLeft();
    }
}
