package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.anim.view.SynchController;
import com.elderix.anim.view.ViewAnimator;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData.AdKey;
import com.elderix.sdk.targeting.AdType;

import java.util.ArrayList;
import java.util.List;

/**
 * Animated banner: the ad's IMAGE1..IMAGE3 shown in turn, each for DISPLAY_TIME ms (3000 unless
 * the ad says), cross-fading over TRANSITION_TIME ms (500). A 100 ms tick drives it while started.
 */
public class BannerAdView extends BaseAdView {

    static final long TICK = 100L;

    protected Runnable tickRunnable = new TickRunnable2(this);
    protected final List<ImageView> slides = new ArrayList<ImageView>();
    protected int current = 0;
    private long shownFor = 0L;
    private final long displayTime;
    private final long transitionTime;

    public BannerAdView(Activity activity, AdType adType, AdData adData, CardListener listener) {
        super(activity, adType, adData, listener);
        this.tickListeners = new ArrayList<ProgressCallback>();
        this.displayTime = adData.hasKey(AdKey.DISPLAY_TIME) ? (long) adData.getNumber(AdKey.DISPLAY_TIME) : 3000L;
        this.transitionTime = adData.hasKey(AdKey.TRANSITION_TIME) ? (long) adData.getNumber(AdKey.TRANSITION_TIME) : 500L;
    }

    @Override
    public int getContentWidth() {
        return getWidth();
    }

    @Override
    public int getContentHeight() {
        return getHeight();
    }

    @Override
    public void onAttached(RelativeLayout container) {
        super.onAttached(container);
        AdComponent[] images = {AdComponent.IMAGE1, AdComponent.IMAGE2, AdComponent.IMAGE3};
        for (AdComponent c : images) {
            if (this.adData.hasComponent(c)) {
                ImageView iv = new ImageView(this.activity);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setOnClickListener(this.clickListener);
                loadImage(c, iv);
                if (!this.slides.isEmpty()) {
                    iv.setVisibility(View.GONE);
                    ViewAnimator.setAlpha(iv, 0f);
                }
                container.addView(iv, new RelativeLayout.LayoutParams(getContentWidth(), getContentHeight()));
                this.slides.add(iv);
            }
        }
        this.tickListeners.add(new ProgressCallback() {
            @Override
            public void onProgress(int progress) {
                shownFor += TICK;
                if (shownFor >= displayTime && slides.size() > 1) {
                    shownFor = 0L;
                    advance();
                }
            }
        });
    }

    /** Fades the current image out and the next one in. */
    protected void advance() {
        ImageView from = this.slides.get(this.current);
        this.current = (this.current + 1) % this.slides.size();
        ImageView to = this.slides.get(this.current);
        SynchController.animate(from).alpha(0f).setDuration(this.transitionTime).setListener(new HideViewAnimListener(this, from));
        SynchController.animate(to).alpha(1f).setDuration(this.transitionTime).setListener(new ShowViewAnimListener(this, to));
    }

    @Override
    public boolean tryStart() {
        boolean ret = super.tryStart();
        if (ret && this.handler != null) {
            this.handler.removeCallbacks(this.tickRunnable);
            this.handler.postDelayed(this.tickRunnable, TICK);
        }
        return ret;
    }

    @Override
    public boolean tryStop() {
        boolean ret = super.tryStop();
        if (ret && this.handler != null) {
            this.handler.removeCallbacks(this.tickRunnable);
        }
        return ret;
    }

    @Override
    public View getContentView() {
        return this.slides.isEmpty() ? null : this.slides.get(this.current);
    }
}
