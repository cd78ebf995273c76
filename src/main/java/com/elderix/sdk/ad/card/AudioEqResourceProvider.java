/*
 * Supplies the audio equalizer widget's sizes and images by reading them from the owning ad view.
 * Each dimension getter asks the owner's deviceInfo for one STREAM_AUDIO_* key, and each drawable
 * getter asks the owner's displayInfo for a named image file. The class keeps no state besides the
 * owner, so every call goes back to the owner's objects, and those must be set before any getter
 * runs.
 */
package com.elderix.sdk.ad.card;

import android.graphics.drawable.Drawable;

import com.elderix.sdk.ui.ad.control.PosterConfig;
import com.elderix.sdk.display.AdConfig.AdConfigKey;

class AudioEqResourceProvider implements PosterConfig {
    AudioEqResourceProvider(final BaseAdView videocardview) {
        owner = videocardview;
    }

    @Override
    public int getAudioWaveHeight() {
        // The result is whatever deviceInfo resolves for the key; this class applies no default or
        // scaling of its own.
        return owner.deviceInfo.getDimension(AdConfigKey.STREAM_AUDIO_WAVE_HEIGHT);
    }

    @Override
    public int getAudioWaveMarginLeft() {
        return owner.deviceInfo.getDimension(AdConfigKey.STREAM_AUDIO_WAVE_MARGIN_LEFT);
    }

    @Override
    public int getAudioWaveMarginTop() {
        return owner.deviceInfo.getDimension(AdConfigKey.STREAM_AUDIO_WAVE_MARGIN_TOP);
    }

    @Override
    public int getLongBarInnerMargin() {
        return owner.deviceInfo.getDimension(AdConfigKey.STREAM_AUDIO_LONG_BAR_INNER_MARGIN);
    }

    @Override
    public int getLongBarMaxHeight() {
        return owner.deviceInfo.getDimension(AdConfigKey.STREAM_AUDIO_LONG_BAR_MAX_HEIGHT);
    }

    @Override
    public int getLongBarMinHeight() {
        return owner.deviceInfo.getDimension(AdConfigKey.STREAM_AUDIO_LONG_BAR_MIN_HEIGHT);
    }

    @Override
    public int getLongBarShadowSize() {
        return owner.deviceInfo.getDimension(AdConfigKey.STREAM_AUDIO_LONG_BAR_SHADOW_SIZE);
    }

    @Override
    public int getLongBarWidth() {
        return owner.deviceInfo.getDimension(AdConfigKey.STREAM_AUDIO_LONG_BAR_WIDTH);
    }

    @Override
    public Drawable getShadowBottomDrawable() {
        // The four images are looked up by file name on every call, so the caller gets a fresh
        // lookup each time rather than a stored Drawable.
        return owner.displayInfo.getDrawable("stream_eq_shadow_bottom.png");
    }

    @Override
    public Drawable getShadowTopDrawable() {
        return owner.displayInfo.getDrawable("stream_eq_shadow_top.png");
    }

    @Override
    public Drawable getEqOnDrawable() {
        return owner.displayInfo.getDrawable("stream_eq_on.png");
    }

    @Override
    public Drawable getEqOffDrawable() {
        return owner.displayInfo.getDrawable("stream_eq_off.png");
    }

    /**
     * Owner whose deviceInfo and displayInfo every getter dereferences; the constructor does not
     * check it for null.
     */
    final BaseAdView owner;
}
