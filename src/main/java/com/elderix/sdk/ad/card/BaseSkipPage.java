package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.elderix.sdk.adrequest.PlaybackCallback;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.ui.ViewabilityTracker;
import com.elderix.sdk.ui.VideoProgressTracker;
import com.elderix.sdk.ui.ad.widget.CountdownView;
import com.elderix.sdk.util.ImageStorage;

import java.util.ArrayList;

/**
 * Base of the full-page video ads. It builds the page's views (video surface, mute overlay, edge
 * shadows) for the subclass to add, plays the VIDEO creative while the page is shown, feeds the
 * play position to the tick listeners every 100 ms while the timer runs, and offers a replay
 * button when the video ends.
 */
public abstract class BaseSkipPage extends BaseAdView {

    /** Told of the page's mute changes and replays by its host. */
    public interface ControlListener {
        void onMuteChanged();

        void onReplay();
    }

    static final long TICK = 100L;

    protected boolean       countdownEnabled  = false;
    protected CountdownView countdownView     = null;
    protected boolean       muted             = true;
    protected MuteOverlay   overlay           = null;
    protected ControlListener controlListener = null;
    protected TextureView   contentView       = null;
    protected View          topShadow         = null;
    protected View          bottomShadow      = null;
    protected View          leftShadow        = null;
    protected View          rightShadow       = null;
    protected ProgressCallback progressCallback = null;
    protected boolean       showPending       = false;

    protected Surface       surface           = null;
    protected RelativeLayout container        = null;
    protected ImageButton   replayControl     = null;
    protected VideoProgressTracker vastTracker = null;
    protected ViewabilityTracker videoTracker = null;
    protected boolean       playPending       = false;
    protected boolean       visibleNow        = false;

    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null && videoManager != null) {
                int position = videoManager.getCurrentPosition();
                for (ProgressCallback l : new ArrayList<ProgressCallback>(tickListeners)) {
                    l.onProgress(position);
                }
                handler.postDelayed(this, TICK);
            }
        }
    };

    public BaseSkipPage(Activity activity, AdType adType, AdData adData, CardListener callback) {
        super(activity, adType, adData, callback);
        this.tickListeners = new ArrayList<ProgressCallback>();
        this.countdownEnabled = adData.hasComponent(AdComponent.VIDEO);
    }

    protected abstract View.OnClickListener createPrimaryClickListener();

    protected abstract View.OnClickListener createReplayClickListener();

    /** Where the video goes; null for the whole page. */
    protected abstract LayoutParams createContentParams();

    protected abstract LayoutParams createReplayParams();

    /** True when the video plays full screen. */
    protected boolean fillsScreen() {
        return false;
    }

    @Override
    public int getContentWidth() {
        return getWidth();
    }

    @Override
    public int getContentHeight() {
        return getHeight();
    }

    /** Builds the views; the subclass adds them to the container in its own order. */
    @Override
    public void onAttached(RelativeLayout container) {
        super.onAttached(container);
        this.container = container;

        LayoutParams params = createContentParams();
        this.contentView = new TextureView(this.activity);
        this.contentView.setLayoutParams(params != null ? params
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.contentView.setOnClickListener(this.clickListener);
        this.contentView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (playPending) {
                    startPlayback();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (surface != null) {
                    surface.release();
                }
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });

        this.overlay = new MuteOverlay();
        LayoutParams overlayParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        overlayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        overlayParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.overlay.setLayoutParams(overlayParams);
        this.overlay.setOnClickListener(createPrimaryClickListener());
        this.overlay.refresh();

        this.topShadow = createShadow("shadow_top.9.png", LayoutParams.MATCH_PARENT, 8, RelativeLayout.ALIGN_PARENT_TOP);
        this.bottomShadow = createShadow("shadow_bottom.9.png", LayoutParams.MATCH_PARENT, 8, RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.leftShadow = createShadow("shadow_left.9.png", 8, LayoutParams.MATCH_PARENT, RelativeLayout.ALIGN_PARENT_LEFT);
        this.rightShadow = createShadow("shadow_right.9.png", 8, LayoutParams.MATCH_PARENT, RelativeLayout.ALIGN_PARENT_RIGHT);

        if (this.adData.hasComponent(AdComponent.VIDEO)) {
            this.vastTracker = VideoProgressTracker.create(this.adData, this.callback);
            this.videoTracker = ViewabilityTracker.create(this.adData, this.callback);
        }
    }

    private View createShadow(String image, int width, int height, int edge) {
        View shadow = new View(this.activity);
        LayoutParams params = new LayoutParams(width, height);
        params.addRule(edge);
        shadow.setLayoutParams(params);
        shadow.setBackgroundDrawable(this.imageLoader.getDrawable(image));
        return shadow;
    }

    /** The tick listeners: countdown, the subclass's progress callback and the video trackers. */
    protected void bindListeners() {
        this.tickListeners.clear();
        ProgressCallback[] listeners = {this.countdownView, this.progressCallback, this.vastTracker, this.videoTracker};
        for (ProgressCallback l : listeners) {
            if (l != null) {
                this.tickListeners.add(l);
            }
        }
    }

    /** Loads the component's image into the view. */
    protected void registerView(AdComponent component, ImageView view) {
        loadImage(component, view);
    }

    protected void startTimer() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.timerRunnable);
            this.handler.postDelayed(this.timerRunnable, TICK);
        }
    }

    protected void stopTimer() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.timerRunnable);
        }
    }

    /** Plays the video from the start, once the surface exists. */
    protected void startPlayback() {
        if (this.replayControl != null) {
            this.replayControl.setVisibility(View.GONE);
        }
        VideoCreative video = (VideoCreative) this.adData.getComponent(AdComponent.VIDEO);
        if (video == null || this.videoManager == null) {
            return;
        }
        if (this.surface == null) {
            this.playPending = true;
            return;
        }
        this.playPending = false;
        if (this.vastTracker != null) {
            this.vastTracker.reset();
            this.vastTracker.start();
        }
        if (this.videoTracker != null) {
            this.videoTracker.reset();
            this.videoTracker.start();
        }
        String path = ImageStorage.getInstance(this.activity).getStoragePath() + video.getFileName();
        this.videoManager.play(this.uniqueId, this.videoUrl, this.adData, this.position, this.surface,
                this.muted ? 0f : 1f, path, fillsScreen(), null, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        onPlaybackEnded();
                    }
                }, new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        onPlaybackEnded();
                        return true;
                    }
                }, new PlaybackCallback() {
                    @Override
                    public void onFinished() {
                    }
                });
    }

    /** The video ended: the trackers hear it, the end is held for the hide, a replay is offered. */
    protected void onPlaybackEnded() {
        for (ProgressCallback l : new ArrayList<ProgressCallback>(this.tickListeners)) {
            l.onStop();
        }
        this.showPending = true;
        if (this.container != null && this.activity != null) {
            if (this.replayControl == null) {
                this.replayControl = new ImageButton(this.activity);
                this.replayControl.setScaleType(ImageView.ScaleType.FIT_XY);
                this.replayControl.setLayoutParams(createReplayParams());
                this.replayControl.setBackgroundDrawable(this.imageLoader.loadDrawable("btn_play_nm.png"));
                this.replayControl.setOnClickListener(createReplayClickListener());
                this.container.addView(this.replayControl);
            }
            this.replayControl.setVisibility(View.VISIBLE);
        }
    }

    protected void stopPlayback() {
        this.playPending = false;
        if (this.videoManager != null) {
            this.videoManager.stop(this.uniqueId);
        }
    }

    /** The page came into view: play. */
    protected void onShow() {
        startPlayback();
    }

    /** The page left the view: stop playing. */
    protected void onHide() {
        stopPlayback();
    }

    /** The page is finished with: its host may close it. */
    protected void onDismissed() {
        if (this.callback != null) {
            this.callback.onDismiss();
        }
    }

    @Override
    public boolean tryShow() {
        boolean shown = super.tryShow();
        if (shown) {
            this.visibleNow = true;
            onShow();
        }
        return shown;
    }

    @Override
    public boolean tryHide() {
        boolean hidden = super.tryHide();
        if (hidden) {
            this.visibleNow = false;
            onHide();
        }
        return hidden;
    }

    @Override
    public void onMuted() {
        this.muted = true;
        if (this.videoManager != null && this.videoManager.isPlaying(this.uniqueId)) {
            this.videoManager.setMuted(true);
        }
        if (this.overlay != null) {
            this.overlay.refresh();
        }
    }

    @Override
    public void onUnmuted() {
        this.muted = false;
        if (this.videoManager != null && this.videoManager.isPlaying(this.uniqueId)) {
            this.videoManager.setMuted(false);
        }
        if (this.overlay != null) {
            this.overlay.refresh();
        }
    }

    @Override
    public View getContentView() {
        return this.contentView;
    }

    @Override
    public void release() {
        stopTimer();
        stopPlayback();
        super.release();
    }

    /** The sound button over the video: its image follows the page's mute state. */
    protected class MuteOverlay extends ImageView {

        MuteOverlay() {
            super(BaseSkipPage.this.activity);
            setScaleType(ScaleType.FIT_CENTER);
        }

        public void refresh() {
            setImageDrawable(imageLoader.getDrawable(muted ? "stream_eq_off.png" : "stream_eq_on.png"));
        }
    }
}
