package com.elderix.sdk.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The SDK's layout dimensions in pixels for this screen: each key is a size in dp, or a share of
 * the screen's width or height.
 */
public class AdConfig {

    public enum AdConfigKey {
        APP_VIDEO_INSTALL_HEIGHT(40, 0f, 0f),
        APP_VIDEO_INSTALL_MARGIN(8, 0f, 0f),
        APP_VIDEO_INSTALL_WIDTH(120, 0f, 0f),
        BANNER_HEIGHT(50, 0f, 0f),
        BANNER_VIDEO_HEIGHT(0, 0.17f, 0f),
        BANNER_VIDEO_MARGIN(8, 0f, 0f),
        BANNER_VIDEO_WIDTH(0, 0.3f, 0f),
        BANNER_WIDTH(0, 1f, 0f),
        CARD_BD_W(0, 0.94f, 0f),
        CARD_BORDER_SZ(1, 0f, 0f),
        CARD_L_R_PD(8, 0f, 0f),
        CARD_POSTER_BD_W(0, 0.94f, 0f),
        CARD_T_BTM_PD(8, 0f, 0f),
        CARD_VIDEO_POSTER_COUNTDOWN_SIDE_MARGIN(8, 0f, 0f),
        CARD_VIDEO_POSTER_COUNTDOWN_TEXT_SIZE(12, 0f, 0f),
        CARD_VIDEO_POSTER_COUNTDOWN_TEXT_WIDTH(48, 0f, 0f),
        CARD_VIDEO_POSTER_MARQUEE_PADDING(8, 0f, 0f),
        CARD_VIDEO_POSTER_MARQUEE_PADDING_RIGHT(8, 0f, 0f),
        CARD_VIDEO_POSTER_MARQUEE_TAG_HEIGHT(24, 0f, 0f),
        CARD_VIDEO_POSTER_MARQUEE_TAG_MARGIN_LEFT(8, 0f, 0f),
        CARD_VIDEO_POSTER_MARQUEE_TAG_MARGIN_TOP(8, 0f, 0f),
        CARD_VIDEO_POSTER_MARQUEE_TAG_WIDTH(48, 0f, 0f),
        CARD_VIDEO_POSTER_MARQUEE_TEXT_SIZE(12, 0f, 0f),
        CARD_VIDEO_POSTER_MARQUEE_TEXT_WIDTH(48, 0f, 0f),
        CARD_V_COUNTDOWN_T_MG(8, 0f, 0f),
        CARD_V_SYNCHCARD_H(80, 0f, 0f),
        CLICK_RANGE(24, 0f, 0f),
        CONTENT_HEIGHT(0, 0f, 1f),
        CONTENT_WIDTH(0, 1f, 0f),
        EXPANDABLE_APPCARD_APPDESC_TEXT_SIZE(12, 0f, 0f),
        EXPANDABLE_APPCARD_APPNAME_LEFT_MARGIN(8, 0f, 0f),
        EXPANDABLE_APPCARD_APPNAME_TEXT_SIZE(12, 0f, 0f),
        EXPANDABLE_APPCARD_CARD_HEIGHT(80, 0f, 0f),
        EXPANDABLE_APPCARD_TEXT_AREA_WIDTH(48, 0f, 0f),
        EXPANDABLE_BRANDCARD_CARD_HEIGHT(80, 0f, 0f),
        EXPANDABLE_BRANDCARD_ICON_LEFT_MARGIN(8, 0f, 0f),
        EXPANDABLE_BRANDCARD_ICON_SIZE(32, 0f, 0f),
        EXPANDABLE_BRANDCARD_TEXT_LEFT_MARGIN(8, 0f, 0f),
        EXPANDABLE_BRANDCARD_TEXT_SIZE(12, 0f, 0f),
        EXPANDABLE_BRANDCARD_TEXT_WIDTH(48, 0f, 0f),
        EXPANDABLE_VIDEO_COUNTDOWN_LEFT_MARGIN(8, 0f, 0f),
        EXPANDABLE_VIDEO_COUNTDOWN_RIGHT_MARGIN(8, 0f, 0f),
        EXPANDABLE_VIDEO_COUNTDOWN_TEXT_SIZE(12, 0f, 0f),
        EXPANDABLE_VIDEO_COUNTDOWN_TEXT_WIDTH(48, 0f, 0f),
        FLIP_BD_H(0, 0.75f, 0f),
        FLIP_BD_W(0, 1f, 0f),
        FLIP_VIDEO_CUSTOMCARD_BODY_HEIGHT(64, 0f, 0f),
        FLIP_VIDEO_CUSTOMCARD_CARD_HEIGHT(80, 0f, 0f),
        FLIP_VIDEO_SYNCHCARD_BODY_HEIGHT(64, 0f, 0f),
        FLIP_VIDEO_SYNCHCARD_CARD_HEIGHT(80, 0f, 0f),
        G_COUNTDOWN_BOTTOM_MARGIN(8, 0f, 0f),
        G_COUNTDOWN_SIDE_MARGIN(8, 0f, 0f),
        G_COUNTDOWN_TEXT_SIZE(12, 0f, 0f),
        G_COUNTDOWN_TEXT_WIDTH(48, 0f, 0f),
        G_SKIP_HEIGHT(28, 0f, 0f),
        G_SKIP_WIDTH(60, 0f, 0f),
        MO_BD_H(0, 0f, 0.8f),
        MO_BD_SIDE_MG(8, 0f, 0f),
        MO_BD_W(0, 0.9f, 0f),
        MO_VIDEO_CUSTOMCARD_BODY_HEIGHT(64, 0f, 0f),
        MO_VIDEO_CUSTOMCARD_CARD_HEIGHT(80, 0f, 0f),
        MO_VIDEO_SYNCHCARD_BODY_HEIGHT(64, 0f, 0f),
        MO_VIDEO_SYNCHCARD_CARD_HEIGHT(80, 0f, 0f),
        MQ_TAG_H(16, 0f, 0f),
        M_TAG_W(32, 0f, 0f),
        NATIVE_VIDEO_HORN_COUNDOWN_TOP_MARGIN(8, 0f, 0f),
        NATIVE_VIDEO_HORN_MARGIN_RIGHT(8, 0f, 0f),
        NATIVE_VIDEO_HORN_SIZE(32, 0f, 0f),
        NATIVE_VIDEO_PREFETCH_HINT_RIGHT_MARGIN(8, 0f, 0f),
        NATIVE_VIDEO_PREFETCH_HINT_TOP_MARGIN(8, 0f, 0f),
        REPLAY_HEIGHT(48, 0f, 0f),
        REPLAY_WIDTH(48, 0f, 0f),
        SCREEN_H(0, 0f, 1f),
        SCREEN_W(0, 1f, 0f),
        SO_BD_H(0, 0f, 1f),
        SO_BD_SIDE_MG(8, 0f, 0f),
        SO_BD_W(0, 1f, 0f),
        SO_VIDEO_CUSTOMCARD_BODY_HEIGHT(64, 0f, 0f),
        SO_VIDEO_CUSTOMCARD_CARD_HEIGHT(80, 0f, 0f),
        SO_VIDEO_SYNCHCARD_BODY_HEIGHT(64, 0f, 0f),
        SO_VIDEO_SYNCHCARD_CARD_HEIGHT(80, 0f, 0f),
        SP_REPLAY_MG_T(8, 0f, 0f),
        SP_REPLAY_SZ(48, 0f, 0f),
        SP_V_COUNTDOWN_R_MG(8, 0f, 0f),
        SP_V_COUNTDOWN_TX_SZ(12, 0f, 0f),
        SP_V_COUNTDOWN_TX_W(48, 0f, 0f),
        SP_V_COUNTDOWN_T_MG(8, 0f, 0f),
        STREAM_AUDIO_LONG_BAR_INNER_MARGIN(2, 0f, 0f),
        STREAM_AUDIO_LONG_BAR_MAX_HEIGHT(24, 0f, 0f),
        STREAM_AUDIO_LONG_BAR_MIN_HEIGHT(4, 0f, 0f),
        STREAM_AUDIO_LONG_BAR_SHADOW_SIZE(1, 0f, 0f),
        STREAM_AUDIO_LONG_BAR_WIDTH(3, 0f, 0f),
        STREAM_AUDIO_WAVE_HEIGHT(24, 0f, 0f),
        STREAM_AUDIO_WAVE_MARGIN_LEFT(8, 0f, 0f),
        STREAM_AUDIO_WAVE_MARGIN_TOP(8, 0f, 0f);

        final int dp;
        final float ofWidth;
        final float ofHeight;

        AdConfigKey(int dp, float ofWidth, float ofHeight) {
            this.dp = dp;
            this.ofWidth = ofWidth;
            this.ofHeight = ofHeight;
        }
    }

    private static AdConfig instance = null;
    private final DisplayMetrics metrics;

    private AdConfig(Context context) {
        this.metrics = context.getResources().getDisplayMetrics();
    }

    public static synchronized AdConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfig(context.getApplicationContext());
        }
        return instance;
    }

    public int getScreenWidth() {
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public int getScreenHeight() {
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public int getValue(AdConfigKey key) {
        return Math.round(key.dp * metrics.density + key.ofWidth * getScreenWidth() + key.ofHeight * getScreenHeight());
    }

    public int getDimension(AdConfigKey key) {
        return getValue(key);
    }

    public int getDimen(AdConfigKey key) {
        return getValue(key);
    }

    public int getSize(AdConfigKey key) {
        return getValue(key);
    }

    public int get(AdConfigKey key) {
        return getValue(key);
    }

    public int getInt(AdConfigKey key) {
        return getValue(key);
    }
}
