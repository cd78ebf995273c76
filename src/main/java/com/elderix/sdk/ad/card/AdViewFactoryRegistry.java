/*
 * Maps ad presentation states to the factories that build their card views, so callers can get a
 * CardFactory for an AdStateUtil value or ask which states have one. A static initializer fills
 * one table keyed by each state's ordinal and then derives a boolean set of the same keys from it.
 * Both are class-wide and filled once when the class loads, so getFactory and getSupportedTypes
 * need no setup call and only read this shared state.
 */
package com.elderix.sdk.ad.card;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.elderix.sdk.targeting.AdStateUtil;

public class AdViewFactoryRegistry {

    /**
     * Keyed by AdStateUtil.ordinal(), so registration and lookup must both convert through
     * ordinal(); each state maps to at most one factory.
     */
    private static SparseArray<CardFactory> factories = new SparseArray<CardFactory>();
    private static SparseBooleanArray supportedTypes = null;

    static {
        // Each state gets its own factory instance even where a class repeats, as
        // SplashImageFactory does for SPLASH_IMAGE and SPLASH_IMAGE_GENERAL; every constant put
        // below is distinct, so no put replaces an earlier entry.
        factories.put(AdStateUtil.SPLASH_IMAGE.ordinal(), new SplashImageFactory());
        factories.put(AdStateUtil.SPLASH_IMAGE_GENERAL.ordinal(), new SplashImageFactory());
        factories.put(AdStateUtil.SPLASH_ANIMATION.ordinal(), new SplashAnimationFactory());
        factories.put(AdStateUtil.SPLASH_ANIMATION_GENERAL.ordinal(), new SplashAnimationFactory());
        factories.put(AdStateUtil.SPLASH_VIDEO_STICKER.ordinal(), new VideoStickerFactory());
        factories.put(AdStateUtil.SPLASH_VIDEO_ENDCARD.ordinal(), new EndCardFactory());
        factories.put(AdStateUtil.SPLASH_VIDEO_SYNCHCARD.ordinal(), new SynchCardAdFactory());
        factories.put(AdStateUtil.SPLASH_VIDEO_APPCARD.ordinal(), new SplashAppCardFactory());
        factories.put(AdStateUtil.SPLASH_WEBVIEW.ordinal(), new WebViewAdFactory());
        factories.put(AdStateUtil.SPLASH_VIDEO_CUSTOMCARD.ordinal(), new CustomCardFactory());
        factories.put(AdStateUtil.SPLASH_VIDEO_GENERAL.ordinal(), new EngageAreaFactory());

        factories.put(AdStateUtil.SPLASH2_IMAGE_GENERAL_P.ordinal(), new Splash2ImagePortraitFactory());
        factories.put(AdStateUtil.SPLASH2_IMAGE_GENERAL_L.ordinal(), new Splash2ImageLandscapeFactory());
        factories.put(AdStateUtil.SPLASH2_VIDEO_GENERAL_P.ordinal(), new Splash2VideoPortraitFactory());
        factories.put(AdStateUtil.SPLASH2_VIDEO_GENERAL_L.ordinal(), new Splash2VideoLandscapeFactory());
        factories.put(AdStateUtil.SPLASH2_IMAGE_APPINSTALL_P.ordinal(), new Splash2AppInstallPortraitFactory());
        factories.put(AdStateUtil.SPLASH2_IMAGE_APPINSTALL_L.ordinal(), new Splash2AppInstallLandscapeFactory());
        factories.put(AdStateUtil.SPLASH2_VIDEO_APPINSTALL_L.ordinal(), new AppInstallFactory());
        factories.put(AdStateUtil.SPLASH2_VIDEO_ROTATE.ordinal(), new RotateVideoFactory());
        factories.put(AdStateUtil.SPLASH2_WEBVIEW.ordinal(), new Splash2WebViewFactory());

        factories.put(AdStateUtil.NATIVE_VIDEO.ordinal(), new NativeVideoFactory());
        factories.put(AdStateUtil.NATIVE_IMAGE.ordinal(), new NativeImageFactory());
        factories.put(AdStateUtil.NATIVE_ANIMATION.ordinal(), new NativeAnimationFactory());

        factories.put(AdStateUtil.CARD_IMAGE_GENERAL.ordinal(), new ImageCardFactory());
        factories.put(AdStateUtil.CARD_IMAGE_BRANDCARD.ordinal(), new BrandCardFactory());
        factories.put(AdStateUtil.CARD_IMAGE_APPCARD.ordinal(), new AppCardFactory());
        factories.put(AdStateUtil.CARD_IMAGE_POSTER.ordinal(), new PosterCardFactory());
        factories.put(AdStateUtil.CARD_ANIMATION_GENERAL.ordinal(), new SlideshowCardFactory());
        factories.put(AdStateUtil.CARD_ANIMATION_CUSTOMCARD.ordinal(), new AnimationCustomCardFactory());
        factories.put(AdStateUtil.CARD_ANIMATION_BRANDCARD.ordinal(), new ExpandableBrandCardFactory());
        factories.put(AdStateUtil.CARD_ANIMATION_APPCARD.ordinal(), new ExpandableAppCardFactory());
        factories.put(AdStateUtil.CARD_ANIMATION_VBRANDCARD.ordinal(), new VerticalBrandCardFactory());
        factories.put(AdStateUtil.CARD_ANIMATION_POSTER.ordinal(), new AnimationPosterCardFactory());


        factories.put(AdStateUtil.CARD_VIDEO_GENERAL.ordinal(), new EngageAreaCardFactory());
        factories.put(AdStateUtil.CARD_VIDEO_PULLDOWN.ordinal(), new PullDownCardFactory());
        factories.put(AdStateUtil.CARD_VIDEO_APPCARD.ordinal(), new VideoAppCardFactory());
        factories.put(AdStateUtil.CARD_VIDEO_BRANDCARD.ordinal(), new VideoBrandCardFactory());
        factories.put(AdStateUtil.CARD_VIDEO_SYNCHCARD.ordinal(), new MultiEndCardFactory());
        factories.put(AdStateUtil.CARD_VIDEO_CUSTOMCARD.ordinal(), new VideoCustomCardFactory());
        factories.put(AdStateUtil.CARD_VIDEO_POSTER.ordinal(), new VideoPosterCardFactory());

        factories.put(AdStateUtil.BANNER_IMAGE.ordinal(), new RichPlayerFactory());
        factories.put(AdStateUtil.BANNER_ANIMATION.ordinal(), new BannerPlayerFactory());
        factories.put(AdStateUtil.BANNER_VIDEO_SYNCHCARD.ordinal(), new BannerVideoAdFactory());

        // Built only after every put above, so it holds exactly the registered states; moving this
        // loop earlier would report later states as unsupported.
        supportedTypes = new SparseBooleanArray();
        // keyAt walks the stored keys in ascending order, marking each registered ordinal true
        // once.
        for (int i = 0 ; i < factories.size() ; ++i) {
            supportedTypes.put(factories.keyAt(i), true);
        }
    }

    /**
     * Returns the same array object on every call, so a change made by one caller is seen by all
     * later callers; an unregistered state reads as false from SparseBooleanArray.get.
     */
    public static SparseBooleanArray getSupportedTypes() {
        return supportedTypes;
    }

    /**
     * Returns null for a state with no registered factory; a null state throws
     * NullPointerException from ordinal().
     */
    public static CardFactory getFactory(AdStateUtil state) {
        return factories.get(state.ordinal());
    }
}
