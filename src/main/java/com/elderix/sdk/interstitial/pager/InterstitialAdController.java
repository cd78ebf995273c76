package com.elderix.sdk.interstitial.pager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elderix.sdk.ad.card.AdViewFactoryRegistry;
import com.elderix.sdk.ad.card.BaseAdView;
import com.elderix.sdk.ad.card.CardFactory;
import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdStateUtil;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.tracking.TrackingEvent;
import com.torrobex.sdk.AdError;
import com.torrobex.sdk.InterstitialAd;

/**
 * Loads the ad for one placement from AdDispatcher and shows its card, built by the registry's
 * factory for the ad's format, in a full-screen window over the activity with a close button.
 */
public class InterstitialAdController {

    /** How long loadAd waits for the ad list and files when no expiry is given. */
    static final long DEFAULT_TIMEOUT = 10000L;
    static final long POLL_INTERVAL = 500L;

    public AdData adData = null;
    public boolean autoCloseWhenEngaged = false;
    public boolean clicked = false;
    public Button closeButton = null;
    public boolean videoMode = false;
    public boolean resumePending = false;

    private final Context context;
    private final String placement;
    private final Handler handler;
    private InterstitialAd.__InterstitialAdListener listener = null;
    private Rect size = null;
    private Dialog window = null;
    private BaseAdView card = null;
    private long deadline = 0L;
    private RelativeLayout root = null;
    private int exitAnim = 0;
    private boolean closing = false;

    public InterstitialAdController(Context context, String placement) {
        this.context = context;
        this.placement = placement;
        this.handler = new Handler(context.getMainLooper());
    }

    public void setAdListener(InterstitialAd.__InterstitialAdListener listener) {
        this.listener = listener;
    }

    public InterstitialAd.__InterstitialAdListener getListener() {
        return listener;
    }

    public void setAutoCloseWhenEngaged(boolean autoClose) {
        this.autoCloseWhenEngaged = autoClose;
    }

    /**
     * Waits until the dispatcher has the ad list and files (at most until expiredTime, a time in
     * ms; 0 for the default wait), then reports loaded or no fill.
     */
    public void loadAd(long expiredTime) {
        AdDispatcher.getInstance(context).start();
        deadline = expiredTime > 0 ? expiredTime : System.currentTimeMillis() + DEFAULT_TIMEOUT;
        handler.post(new Runnable() {
            @Override
            public void run() {
                poll(this);
            }
        });
    }

    private void poll(Runnable again) {
        AdDispatcher dispatcher = AdDispatcher.getInstance(context);
        String status = dispatcher.getStatus();
        if ("COMPLETE_ASSETS".equals(status)) {
            adData = dispatcher.findAd(placement);
            if (adData == null || AdViewFactoryRegistry.getFactory(adData.getFormat()) == null) {
                adData = null;
                fail(AdError.NO_FILL_ERROR);
            } else {
                videoMode = AdStateUtil.isVideo(adData.getFormat());
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        } else if ("NETWORK_ERROR".equals(status) || "ERROR".equals(status)) {
            fail(AdError.INTERNAL_ERROR);
        } else if (System.currentTimeMillis() >= deadline) {
            fail(AdError.NO_FILL_ERROR);
        } else {
            handler.postDelayed(again, POLL_INTERVAL);
        }
    }

    private void fail(AdError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public void show() {
        show(0, 0);
    }

    /**
     * Shows the loaded ad, entering with the first animation resource and leaving with the second
     * (0 for none); does nothing before a load.
     */
    public void show(int enterAnim, int exitAnim) {
        if (adData == null || window != null || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        CardFactory factory = AdViewFactoryRegistry.getFactory(adData.getFormat());
        card = factory.createView(activity, AdType.SPLASH, adData, new InterstitialEventRelay(this));

        RelativeLayout root = new RelativeLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        card.onAttached(root);

        closeButton = new Button(activity);
        closeButton.setText("\u00d7");
        closeButton.setOnClickListener(new DismissClickListener(this));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(closeButton, params);

        window = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        window.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(root);
        window.setCancelable(false);
        window.show();
        this.root = root;
        this.exitAnim = exitAnim;
        if (enterAnim != 0) {
            root.startAnimation(AnimationUtils.loadAnimation(activity, enterAnim));
        }
        card.tryStart();
        card.tryShow();
        if (listener != null) {
            listener.onInterstitialDisplayed();
        }
    }

    /** Closes the shown ad (after its exit animation) and tells the listener; nothing when none is shown. */
    public void close() {
        if (window == null || closing) {
            return;
        }
        if (exitAnim != 0 && root != null) {
            closing = true;
            Animation exit = AnimationUtils.loadAnimation(context, exitAnim);
            exit.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismissNow();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            root.startAnimation(exit);
        } else {
            dismissNow();
        }
    }

    private void dismissNow() {
        closing = false;
        if (window == null) {
            return;
        }
        card.tryHide();
        card.tryStop();
        card.release();
        window.dismiss();
        window = null;
        root = null;
        card = null;
        closeButton = null;
        if (listener != null) {
            listener.onInterstitialDismissed();
        }
    }

    public void close(Context context) {
        close();
    }

    /** Starts the card again after the app comes back. */
    public void resume() {
        if (card != null) {
            card.tryStart();
        }
    }

    public void destroy() {
        close();
        listener = null;
        adData = null;
    }

    /**
     * Sends the event's tracking; a CLICK also opens the ad's landing page.
     */
    public void reportEvent(TrackingEvent event) {
        if (adData == null) {
            return;
        }
        AdDispatcher.getInstance(context).trackEvent(adData.getId(), 1, placement, null, "*", null, event, adData);
        String url = adData.getEngageUrl();
        if (event == TrackingEvent.CLICK && url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                com.elderix.sdk.util.ErrorReporter.report(e);
            }
        }
    }

    public int getAdId() {
        return adData != null ? adData.getAdId() : -1;
    }

    public String getEngageUrl() {
        return adData != null ? adData.getEngageUrl() : null;
    }

    public Rect getSize() {
        if (size == null && adData != null) {
            return new Rect(0, 0, adData.getWidth(), adData.getHeight());
        }
        return size;
    }

    public void setSize(Rect rect) {
        this.size = rect;
    }

    public boolean hasVideoContent() {
        return adData != null && AdStateUtil.isVideo(adData.getFormat());
    }
}
