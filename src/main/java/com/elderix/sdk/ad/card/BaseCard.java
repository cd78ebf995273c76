/*
 * Lays out a card-shaped ad inside a RelativeLayout and keeps its width, height, padding,
 * background and optional shadow frame in step. There are two setup paths: onAttached puts a new
 * inner contentLayout into a layout the caller supplies, while markReady builds its own unframed
 * outerLayout. The requested width is clamped into cardWidth, which getScaledHeight and a
 * subclass's getDefaultHeight use to derive contentHeight. computeHeight then adds border and
 * padding to that height. Subclasses add their views through the onContentReady hook, and
 * addShadows frames the view with id 100 when the card is framed.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elderix.sdk.ui.ad.control.PosterView;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.adrequest.VideoPlayer;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData.CoverResource;
import com.elderix.sdk.targeting.AdData.CreativeElement;
import com.elderix.sdk.targeting.AdData.CreativeElement.ElementType;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.util.ViewUtils;

import java.util.ArrayList;

public class BaseCard extends BaseAdView {

    protected static final int SECONDARY_TEXT_COLOR = Color.parseColor("#999999");

    final String defaultBackgroundHex = "#E7E7E7";

    /**
     * Player obtained from AdDispatcher; SlideshowProgressListener checks isPlaying on it before
     * it moves between end cards.
     */
    protected VideoPlayer adConfig = null;

    protected RelativeLayout outerLayout = null;

    protected RelativeLayout contentLayout = null;

    protected View topShadow = null;

    protected View bottomShadow = null;

    protected View leftShadow = null;

    protected View rightShadow = null;

    protected ImageView thumbnail = null;

    protected ArrayList<View> slideViews = null;

    protected RelativeLayout videoContainer = null;

    protected TextureView videoView = null;

    protected Surface videoSurface = null;

    protected ImageView logoView = null;

    protected PosterView videoPlayer = null;

    protected ImageView iconView = null;

    protected TextView titleView = null;

    protected LinearLayout footerLayout = null;

    protected TextView ctaView = null;

    protected TextView descriptionView = null;

    protected boolean expanded = false;

    /**
     * Set by computeHeight to the configured border size when framed and to 0 otherwise, so the
     * width clamps in onLayoutChanged and markReady see the value from the last computeHeight
     * call.
     */
    protected int borderSize = 0;

    /**
     * Filled in by subclass getDefaultHeight implementations; computeHeight adds padding and
     * border on top of it.
     */
    protected int contentHeight = 0;

    protected int cardWidth = 0;

    protected int padding = 0;

    protected int backgroundColor = Color.parseColor("#E7E7E7");

    /**
     * Decides whether the card gets shadows, a border and top/bottom padding; markReady clears it.
     */
    protected boolean framed = true;

    public BaseCard(Activity activity, AdType adType, AdData adData, CardListener cardListener) {
        super(activity, adType, adData, cardListener);
        this.adConfig = AdDispatcher.getInstance(activity).getVideoPlayer();
        // Starts from the configured default card width until onLayoutChanged or markReady
        // supplies a real one.
        this.cardWidth = this.deviceInfo.getDimension(AdConfigKey.CARD_BD_W);
    }

    /**
     * Scales the element's natural height to cardWidth and keeps its aspect ratio, e.g. a 600x300
     * image at cardWidth 900 gives 300*900/600 = 450. Elements that are neither image nor video
     * give 0.
     */
    protected int getScaledHeight(AdComponent adComponent) {
        CreativeElement element = this.adData.getElement(adComponent);
        int height;
        int width;
        if (element.getType() == ElementType.IMAGE) {
            CoverResource image = (CoverResource) element;
            width = image.getWidth();
            height = image.getHeight();
        } else if (element.getType() == ElementType.VIDEO) {
            VideoCreative videoCreative = (VideoCreative) element;
            width = videoCreative.getWidth();
            height = videoCreative.getHeight();
        } else {
            return 0;
        }
        // The product height*cardWidth is formed in int before the float division.
        return (int) (((float) (height * this.cardWidth)) / width);
    }

    @Override
    public void onLayoutChanged(int width, boolean isFileted) {
        this.framed = isFileted;
        // An unframed card, or a request at least as wide as the screen, takes the screen width
        // minus both borders, e.g. screen 1080 and border 10 give 1060.
        if (!this.framed || width >= this.deviceInfo.getScreenWidth()) {
            width = this.deviceInfo.getScreenWidth() - (this.borderSize * 2);
        }
        if (width != this.cardWidth) {
            // -1 selects the configured default width, and a width that reaches the screen edge
            // once both borders are added is trimmed to fit.
            if (width == -1) {
                width = this.deviceInfo.getDimension(AdConfigKey.CARD_BD_W);
            } else if ((this.borderSize * 2) + width >= this.deviceInfo.getScreenWidth()) {
                width = this.deviceInfo.getScreenWidth() - (this.borderSize * 2);
            }
            if (this.cardWidth != width) {
                if (!this.framed) {
                    width = this.deviceInfo.getScreenWidth() - (this.borderSize * 2);
                }
                this.cardWidth = width;
            }
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        if (this.contentLayout != null) {
            this.contentLayout.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Builds four shadow strips around the view with id 100, using the standard RelativeLayout
     * rule constants. They form a chain: left (3000), then top (1000) placed above the left strip,
     * then right (4000) aligned to the top strip, then bottom (2000) spanning from the top strip's
     * left edge to the right strip's right edge.
     */
    protected void addShadows(ViewGroup contentView) {
        if (this.framed) {
            // Shadows reach down to view 5000 when present, otherwise to the content view 100
            int i = 100;
            if (contentView.findViewById(5000) != null) {
                i = 5000;
            }
            // Left strip: border-wide, to the left of view 100, top-aligned with it and
            // bottom-aligned with the anchor i.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.borderSize, -2);
            layoutParams.addRule(0, 100);
            layoutParams.addRule(6, 100);
            layoutParams.addRule(8, i);
            this.leftShadow = new View(this.activity);
            this.leftShadow.setId(3000);
            this.leftShadow.setLayoutParams(layoutParams);
            this.leftShadow.setBackgroundDrawable(this.displayInfo.getDrawable("shadow_left.9.png"));
            // Top strip: sits above the left strip and runs from its left edge to the right edge
            // of view 100, so it covers the top-left corner.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, this.borderSize);
            layoutParams2.addRule(2, 3000);
            layoutParams2.addRule(5, 3000);
            layoutParams2.addRule(7, 100);
            this.topShadow = new View(this.activity);
            this.topShadow.setId(1000);
            this.topShadow.setLayoutParams(layoutParams2);
            this.topShadow.setBackgroundDrawable(this.displayInfo.getDrawable("shadow_top.9.png"));
            // Right strip: to the right of view 100, from the top strip's top down to the anchor's
            // bottom.
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(this.borderSize, -2);
            layoutParams3.addRule(1, 100);
            layoutParams3.addRule(6, 1000);
            layoutParams3.addRule(8, i);
            this.rightShadow = new View(this.activity);
            this.rightShadow.setId(4000);
            this.rightShadow.setLayoutParams(layoutParams3);
            this.rightShadow.setBackgroundDrawable(this.displayInfo.getDrawable("shadow_right.9.png"));
            // Bottom strip: below the anchor and spanning the full frame width, corners included.
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-2, this.borderSize);
            layoutParams4.addRule(3, i);
            layoutParams4.addRule(5, 1000);
            layoutParams4.addRule(7, 4000);
            this.bottomShadow = new View(this.activity);
            this.bottomShadow.setId(2000);
            this.bottomShadow.setLayoutParams(layoutParams4);
            this.bottomShadow.setBackgroundDrawable(this.displayInfo.getDrawable("shadow_bottom.9.png"));
            ViewUtils.addViews(contentView, new View[]{this.leftShadow, this.topShadow, this.rightShadow, this.bottomShadow});
        }
    }

    @Override
    public void onAttached(RelativeLayout contentView, int width, boolean framed2) {
        super.onAttached(contentView);
        onLayoutChanged(width, framed2);
        this.outerLayout = contentView;
        this.contentLayout = new RelativeLayout(this.activity);
        setupContainer();
        applyPadding();
        this.contentLayout.setBackgroundColor(this.backgroundColor);
        this.outerLayout.addView(this.contentLayout);
        onContentReady(this.contentLayout);
    }

    @Override
    public void setHasFocus(boolean b) {
        this.expanded = b;
    }

    protected void setupContainer() {
        // Called for its side effect: subclasses store contentHeight here before computeHeight
        // reads it. The base version only returns 300 and leaves contentHeight unchanged.
        getDefaultHeight();
        this.contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, computeHeight()));
    }

    protected void onContentReady(RelativeLayout container) {
    }

    /**
     * Also refreshes borderSize as a side effect. Example: framed, border 8, top/bottom padding
     * 12, contentHeight 400 gives 400 + 24 + 16 = 440. Unframed gives contentHeight alone.
     */
    protected int computeHeight() {
        int i;
        this.borderSize = this.framed ? this.deviceInfo.getDimension(AdConfigKey.CARD_BORDER_SZ) : 0;
        if (this.framed) {
            i = this.deviceInfo.getDimension(AdConfigKey.CARD_T_BTM_PD) * 2;
        } else {
            i = 0;
        }
        return this.contentHeight + i + (this.borderSize * 2);
    }

    @Override
    public void markReady(int width) {
        super.markReady(width);
        this.framed = false;
        if (width == -1) {
            width = this.deviceInfo.getDimension(AdConfigKey.CARD_BD_W);
        } else if ((this.borderSize * 2) + width >= this.deviceInfo.getScreenWidth()) {
            width = this.deviceInfo.getScreenWidth() - (this.borderSize * 2);
        }
        this.cardWidth = width;
        this.outerLayout = new RelativeLayout(this.activity);
        getDefaultHeight();
        this.outerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, computeHeight()));
        this.outerLayout.setBackgroundColor(this.backgroundColor);
        onContentReady(this.outerLayout);
        if (this.videoListener != null) {
            SlideshowIndicator indicator = new SlideshowIndicator(this.activity);
            indicator.setLayoutParams(new RelativeLayout.LayoutParams(this.cardWidth, computeHeight()));
            indicator.setBackgroundDrawable(null);
            indicator.setVideoListener(this.videoListener);
            // The indicator goes just before the last child added by onContentReady. When there is
            // none, the index is -1 and the view is appended.
            this.outerLayout.addView(indicator, this.outerLayout.getChildCount() - 1);
        }
    }

    /**
     * A framed card gets top and bottom padding, plus side padding only when cardWidth equals the
     * configured default width. An unframed card gets zero padding on all sides. The padding lands
     * on contentLayout when framed and present, otherwise on outerLayout.
     */
    protected void applyPadding() {
        int i = 0;
        int topPadding = this.framed ? this.deviceInfo.getDimension(AdConfigKey.CARD_T_BTM_PD) : 0;
        int sidePadding = this.deviceInfo.getDimension(AdConfigKey.CARD_L_R_PD);
        int paddingTopBottom = this.framed ? getPaddingTopBottom() : 0;
        if (this.framed && this.cardWidth == this.deviceInfo.getDimension(AdConfigKey.CARD_BD_W)) {
            i = sidePadding;
        }
        if (!this.framed || this.contentLayout == null) {
            if (this.outerLayout != null) {
                this.outerLayout.setPadding(i, topPadding, i, paddingTopBottom);
                return;
            }
            return;
        }
        this.contentLayout.setPadding(i, topPadding, i, paddingTopBottom);
    }

    @Override
    public void onProgress(int color) {
        this.backgroundColor = color;
        if (this.contentLayout != null) {
            this.contentLayout.setBackgroundColor(this.backgroundColor);
        }
    }

    /**
     * The argument is used as a drawable resource id for contentLayout's background.
     */
    @Override
    public void onDuration(int resId) {
        if (this.contentLayout != null) {
            this.contentLayout.setBackgroundResource(resId);
        }
    }

    @Override
    public View getContentView() {
        // After onAttached, outerLayout is the supplied layout that holds contentLayout, so it
        // takes priority.
        return this.outerLayout != null ? this.outerLayout : this.contentLayout;
    }

    @Override
    public int getContentWidth() {
        return this.cardWidth;
    }

    @Override
    public int getContentHeight() {
        // Recomputes contentHeight first so the result follows the current cardWidth.
        getDefaultHeight();
        return computeHeight();
    }

    protected int getPaddingTopBottom() {
        return this.deviceInfo.getDimension(AdConfigKey.CARD_T_BTM_PD);
    }

    protected int getDefaultHeight() {
        return 300;
    }
}
