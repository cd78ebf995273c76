package com.elderix.sdk.targeting;

/**
 * The creative formats an ad can have; each has its card factory in AdViewFactoryRegistry.
 */
public enum AdStateUtil {
    SPLASH_IMAGE, SPLASH_IMAGE_GENERAL, SPLASH_ANIMATION, SPLASH_ANIMATION_GENERAL, SPLASH_VIDEO_STICKER,
    SPLASH_VIDEO_ENDCARD, SPLASH_VIDEO_SYNCHCARD, SPLASH_VIDEO_APPCARD, SPLASH_WEBVIEW, SPLASH_VIDEO_CUSTOMCARD,
    SPLASH_VIDEO_GENERAL,
    SPLASH2_IMAGE_GENERAL_P, SPLASH2_IMAGE_GENERAL_L, SPLASH2_VIDEO_GENERAL_P, SPLASH2_VIDEO_GENERAL_L,
    SPLASH2_IMAGE_APPINSTALL_P, SPLASH2_IMAGE_APPINSTALL_L, SPLASH2_VIDEO_APPINSTALL_L, SPLASH2_VIDEO_ROTATE,
    SPLASH2_WEBVIEW,
    NATIVE_VIDEO, NATIVE_IMAGE, NATIVE_ANIMATION,
    CARD_IMAGE_GENERAL, CARD_IMAGE_BRANDCARD, CARD_IMAGE_APPCARD, CARD_IMAGE_POSTER,
    CARD_ANIMATION_GENERAL, CARD_ANIMATION_CUSTOMCARD, CARD_ANIMATION_BRANDCARD, CARD_ANIMATION_APPCARD,
    CARD_ANIMATION_VBRANDCARD, CARD_ANIMATION_POSTER,
    CARD_VIDEO_GENERAL, CARD_VIDEO_PULLDOWN, CARD_VIDEO_APPCARD, CARD_VIDEO_BRANDCARD, CARD_VIDEO_SYNCHCARD,
    CARD_VIDEO_CUSTOMCARD, CARD_VIDEO_POSTER,
    BANNER_IMAGE, BANNER_ANIMATION, BANNER_VIDEO_SYNCHCARD;

    public static boolean isVideo(AdStateUtil format) {
        return format != null && format.name().contains("VIDEO");
    }

    public static boolean isStatic(AdStateUtil format) {
        return format != null && (format.name().contains("IMAGE") || format.name().contains("WEBVIEW"));
    }

    /** A format whose content moves (video or animation) while it is on screen. */
    public static boolean isActive(AdStateUtil format) {
        return format != null && !isStatic(format);
    }

    public static boolean shouldMuteOnStop(AdStateUtil format) {
        return isVideo(format);
    }
}
