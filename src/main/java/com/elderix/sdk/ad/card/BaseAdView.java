/*
 * Abstract base for ad card views that holds the activity, ad data, listener callback and shared
 * helper singletons, and tracks lifecycle flags so start, stop, show and hide callbacks fire only
 * on real transitions. The constructor wires in the helpers, a main-thread handler and a
 * per-instance id, while subclasses supply the content size and override the empty hooks.
 * onAttached or markReady sets the ready flag that tryStart and tryStop check, and tryShow also
 * records an impression once a key is set. release drops the activity, callback, handler and
 * listener references, so later calls find nulls.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.adrequest.VideoPlayer;
import com.elderix.sdk.config.AdSetting;
import com.elderix.sdk.config.AdUnit;
import com.elderix.sdk.display.AdConfig;
import com.elderix.sdk.display.ResourceLoader;
import com.elderix.sdk.ui.ad.AdPage;
import com.elderix.sdk.ui.ad.widget.DismissTicker;
import com.elderix.sdk.ui.ad.widget.MarqueeLabel;
import com.elderix.sdk.util.ImageStorage;
import com.elderix.sdk.util.ViewUtils;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdView
{
    protected Activity                    activity          = null;
    protected AdType                      adType            = AdType.UNKNOWN;
    protected AdData                      adData            = null;
    protected CardListener    callback          = null;
    protected View.OnClickListener        clickListener     = null;
    protected View.OnTouchListener        touchListener     = null;
    protected AdConfig                    deviceInfo        = null;
    protected ResourceLoader               displayInfo      = null;
    protected ResourceLoader               imageLoader      = null;
    protected AdConfig                    cardDimens        = null;
    protected AdConfig                    dimens            = null;
    protected AdConfig                    dimenHelper       = null;
    protected AdConfig                    replayDimens      = null;
    protected AdConfig                    config            = null;
    protected Handler                     handler           = null;
    protected boolean                     started           = false;
    protected VideoPlayer                 videoManager      = null;
    protected String                      uniqueId          = null;
    protected int                         position          = 1;
    /**
     * Set by either onAttached overload or markReady and never cleared here; until it is set,
     * tryStart and tryStop change nothing yet still return true.
     */
    private boolean                       ready             = false;
    /**
     * True between a successful tryShow and the next successful tryHide; this pairing keeps onShow
     * and onHide from firing twice in a row.
     */
    private boolean                       shown             = false;

    /**
     * Kept apart from shown so a view that is hidden and shown again still records only one
     * impression.
     */
    private boolean                 impressionRecorded  = false;
    protected String                impressionKey       = null;

    protected String              videoUrl            = null;

    protected AdUnit actionHandler = null;

    protected MarqueeLabel layerProvider = null;
    protected AdSetting     pendingAction = null;

    /**
     * Delay taken from a DISMISS setting in handleAction; -1 means no dismiss timer is added.
     */
    protected long dismissTime = -1;

    /**
     * Starts at the same value as stateUnknown; setState overwrites it without checking the range.
     */
    protected int           state         = -1;
    protected final int     stateNone     = -2;
    protected final int     stateUnknown  = -1;

    /**
     * handleAction appends a DismissTicker here when a dismiss time is set, so the list must exist
     * before a DISMISS setting is handled.
     */
    protected ArrayList<ProgressCallback> tickListeners = null;
    protected List<Poster> animations = null;

    protected VisibilityListener videoListener = null;

    protected boolean enabled = true;

    public BaseAdView(Activity activity, final AdType type, final AdData adData, CardListener callback)
    {
        this.activity = activity;
        this.adType = type;
        this.adData = adData;
        this.callback = callback;

        this.clickListener = new ActionClickListener(this);
        this.deviceInfo = AdConfig.getInstance(activity);
        this.displayInfo = ResourceLoader.getInstance(activity);
        this.imageLoader = this.displayInfo;
        // All five dimension and config fields point to the one AdConfig instance, so reading from
        // any of them gives the same values.
        this.cardDimens = this.dimens = this.dimenHelper = this.replayDimens = this.config = this.deviceInfo;
        // Bound to the activity's main looper, so runnables posted by this view and its helpers
        // run on the UI thread.
        this.handler = new Handler(this.activity.getMainLooper());
        this.videoManager = AdDispatcher.getInstance(activity).getVideoPlayer();
        // Key that identifies this view to the video player. For example, type VIEW, ad id 42 and
        // a clock reading of 123456 give "VIEW_42_123456"; the timestamp keeps two views of the
        // same ad apart.
        this.uniqueId = String.format("%s_%d_%d", this.adType, this.adData.getId(), System.currentTimeMillis());
    }

    public abstract int getContentWidth();
    public abstract int getContentHeight();

    /**
     * Board width comes from the AdConfig key for the ad type: VIEW and MULTIOFFER have their own
     * keys, and every other type, UNKNOWN included, falls back to the SO key.
     */
    protected int getWidth()
    {
        int width;

        switch (this.adType)
        {
            case VIEW:
                width = this.deviceInfo.getValue(AdConfig.AdConfigKey.FLIP_BD_W);
                break;

            case MULTIOFFER:
                width = this.deviceInfo.getValue(AdConfig.AdConfigKey.MO_BD_W);
                break;

            default:
                width = this.deviceInfo.getValue(AdConfig.AdConfigKey.SO_BD_W);
                break;
        }

        return width;
    }

    /**
     * Mirrors getWidth, picking the board height key for the same three cases.
     */
    protected int getHeight()
    {
        int height;

        switch (this.adType)
        {
            case VIEW:
                height = this.deviceInfo.getValue(AdConfig.AdConfigKey.FLIP_BD_H);
                break;

            case MULTIOFFER:
                height = this.deviceInfo.getValue(AdConfig.AdConfigKey.MO_BD_H);
                break;

            default:
                height = this.deviceInfo.getValue(AdConfig.AdConfigKey.SO_BD_H);
                break;
        }

        return height;
    }

    public void onLayoutChanged(int width, boolean isPortrait)
    {

    }

    public void setBackground(final Drawable drawable)
    {

    }

    /**
     * FIT_START scales the image to fit and aligns it to the top-left, so any spare space ends up
     * at the bottom or right.
     */
    protected AdPage createImageView(final int width, final int height, final RelativeLayout.LayoutParams params)
    {
        final AdPage imageView = new AdPage(this.activity, width, height);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setLayoutParams(params);

        return imageView;
    }

    /**
     * Same as the overload above, except the page is built with the given poster mode.
     */
    protected AdPage createImageView(final int width, final int height, final RelativeLayout.LayoutParams params, Poster.PosterMode mode)
    {
        final AdPage imageView = new AdPage(this.activity, width, height, mode);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setLayoutParams(params);

        return imageView;
    }

    public void setTouchListener(View.OnTouchListener listener)
    {
        this.touchListener = listener;
    }

    public void onAttached(RelativeLayout container)
    {
        this.ready = true;
    }

    public void onAttached(RelativeLayout layout, int width, boolean isLandscape)
    {
        this.ready = true;
    }

    public void onMessage(String action)
    {

    }

    public void onDuration(int duration)
    {

    }

    public void setActionHandler(AdUnit handler)
    {
        this.actionHandler = handler;
    }

    public void setVideoListener(VisibilityListener listener)
    {
        this.videoListener = listener;
    }

    public void setVideoManager(VideoPlayer mgr)
    {
        this.videoManager = mgr;
    }

    /**
     * The reason code is ignored; any call simply marks the view ready, just as onAttached does.
     */
    public void markReady(int reason)
    {
       this.ready = true;
    }

    /**
     * Builds both the cache key and the file path from the component's file name. For example, ad
     * id 7 and "cover.png" give the key "7_cover.png" and the storage root plus "cover.png" as the
     * path. The component must be a CoverResource, or the cast throws.
     */
    protected void loadImage(AdData.AdComponent comp, ImageView iv)
    {
        final AdData.CoverResource coverRes = (AdData.CoverResource)this.adData.getComponent(comp);
        final String filename = coverRes.getFileName();

        final String key = this.adData.getId() + "_" + filename;
        final String path = ImageStorage.getInstance(this.activity).getRootPath() + filename;
        ViewUtils.loadImage(this.activity, path, iv, key, false);
    }

    /**
     * Looks up the action setting for the format. Only a DISMISS setting has an effect: it stores
     * the delay and, unless that delay is -1, adds a ticker that reports to the callback. Without
     * an action handler nothing happens.
     */
    protected void handleAction(AdData.AdFormat format)
    {
        if (this.actionHandler != null)
        {
            this.pendingAction = this.actionHandler.getSetting(format);

            if (this.pendingAction != null)
            {
                if (this.pendingAction.type == AdData.SettingType.DISMISS)
                {
                    this.dismissTime = this.pendingAction.value;

                    if (this.dismissTime != -1)
                        this.tickListeners.add(DismissTicker.create(this.dismissTime, this.callback));
                }
            }
        }
    }

    public void setImpressionKey(String impressionKey)
    {
        this.impressionKey = impressionKey;
    }

    public void setHasFocus(boolean hasFocus)
    {

    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setVideoUrl(final String videoUrl)
    {
        this.videoUrl = videoUrl;
    }

    public void setEnabled(boolean flag)
    {
        this.enabled = flag;
    }

    public void onProgress(int progress)
    {

    }

    public View getContentView()
    {
        return null;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    /**
     * Returns false only when the view is ready and already started. If the view is not ready, it
     * returns true even though nothing ran, so callers cannot read true as "onStart was called".
     */
    public boolean tryStart()
    {
        boolean invoked = true;

        if (this.ready)
        {
            if (!this.started)
            {
                this.started = true;

                if (this.callback != null)
                    this.callback.onStart();
            }
            else
            {
                invoked = false;
            }
        }

        return invoked;
    }

    /**
     * Mirror of tryStart: returns false only when the view is ready and already stopped, and
     * returns true without doing anything when the view is not ready.
     */
    public boolean tryStop()
    {
        boolean invoked = true;

        if (this.ready)
        {
            if (this.started)
            {
                this.started = false;

                if (this.callback != null)
                    this.callback.onStop();
            }
            else
            {
                invoked = false;
            }
        }

        return invoked;
    }

    /**
     * After this, callbacks are skipped by their null checks, but helpers that use handler or
     * activity without a check will fail, so release should come last.
     */
    public void release()
    {
        this.activity = null;
        this.callback = null;
        this.videoManager = null;
        this.handler = null;
        this.clickListener = null;
        this.touchListener = null;
    }

    /**
     * Returns true only on a hidden-to-shown change. The impression is stamped with the current
     * time through the dispatcher of the current activity.
     */
    public boolean tryShow()
    {
        boolean invoked = false;

        if (!this.shown)
        {
            this.shown = true;
            invoked = true;

            if (!this.impressionRecorded && this.impressionKey != null)
            {
                this.impressionRecorded = true;
                AdDispatcher.getInstance(this.activity).recordImpression(this.impressionKey, System.currentTimeMillis());
            }

            if (this.callback != null)
                this.callback.onShow();
        }

        return invoked;
    }

    /**
     * Returns true only on a shown-to-hidden change; it does not reset impressionRecorded.
     */
    public boolean tryHide()
    {
        boolean invoked = false;

        if (this.shown)
        {
            this.shown = false;
            invoked = true;

            if (this.callback != null)
                this.callback.onHide();
        }

        return invoked;
    }

    /**
     * Default allows closing at any time; subclasses can override this to hold the card open.
     */
    public boolean canClose()
    {
        return true;
    }

    public boolean shouldSkipShow()
    {
        return false;
    }

    public void onMuted()
    {

    }

    public void onUnmuted()
    {

    }
}
