/*
 * Shows a video ad card. onAttached builds a TextureView sized to the cover's aspect ratio, the
 * cover image and an optional colour overlay on top of it, and the controls from addControls, and
 * it registers two trackers. Playback runs through the inherited videoManager and handler:
 * tryStart marks the card attached and may auto-play, the prepared listener schedules progress
 * polling, and stopPlayback or tryStop stop every tick listener and bring the cover back.
 * onMessage turns orientation strings into rotations by the rotator, which initPlayer must create
 * first, and switches playback between surface and mediaSurface. Mute state lives in audioEnabled
 * and is copied onto every mute icon in childViews.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.ui.VideoProgressTracker;
import com.elderix.sdk.ui.ViewabilityTracker;
import com.elderix.sdk.ad.anim.OrientationAnimator;
import com.elderix.sdk.ui.rotation.Rotation;
import com.elderix.sdk.ui.ad.AdPage;
import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.ad.card.Poster.PosterMode;
import com.elderix.sdk.ui.ad.control.PosterView;
import com.elderix.sdk.ui.ad.control.PosterConfig;
import com.elderix.sdk.ui.ad.widget.ClickRangeTouchListener;
import com.elderix.sdk.ui.ad.widget.CountdownView;
import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData.CoverResource;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.util.StringUtils;
import com.elderix.anim.view.ViewAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpandableVideoAd extends BaseAdView {
   VideoProgressTracker startTracker;
   ViewabilityTracker endTracker;
   private String deviceId;
   boolean autoStart;
   /**
    * True is the state onMuted sets and passes to setMuted, shown with the audio-off icon; it
    * starts true, and canClose returns it.
    */
   boolean audioEnabled;
   /**
    * Set by onShown and cleared by stopPlayback; onVideoError posts its runnable only while this
    * is true.
    */
   private boolean started2;
   /**
    * Set once tryStart succeeds and cleared by tryStop; scheduleProgress posts only while this is
    * true, so polling ends when the card stops.
    */
   boolean attached;
   private TextureView textureView;
   /**
    * fadeIn gives this surface back to the video manager when the layer returns to its resting
    * orientation.
    */
   Surface surface;
   private ImageView coverImage;
   RelativeLayout container;
   private List<View> childViews;
   /**
    * Last orientation message applied; while it is anything other than NONE, shouldSkipShow
    * returns true.
    */
   String orientation;
   boolean hasSurface;
   /**
    * Used instead of surface while the layer is rotated, and only when hasSurface is true.
    */
   Surface mediaSurface;
   private OrientationAnimator rotator;
   private AccelerateInterpolator accelerator;
   private DecelerateInterpolator decelerator;
   /**
    * Set in onAttached from the cover's aspect ratio, or left at -1 when that is not possible;
    * addControls uses a negative value to choose bottom alignment.
    */
   private int videoHeight;
   private View overlay;
   private ClickRangeTouchListener touchListener2;
   protected Runnable startTask;
   MediaPlayer.OnPreparedListener preparedListener;
   MediaPlayer.OnCompletionListener completionListener;
   MediaPlayer.OnErrorListener errorListener;
   Runnable progressTask;
   protected Runnable resumeTask;
   View.OnClickListener audioToggleListener;

   public ExpandableVideoAd(Activity activity, AdType adType, AdData adData, CardListener listener) {
      super(activity, adType, adData, listener);
      this.startTracker = null;
      this.endTracker = null;
      this.deviceId = null;
      this.autoStart = false;
      this.audioEnabled = true;
      this.started2 = false;
      this.attached = false;
      this.textureView = null;
      this.surface = null;
      this.coverImage = null;
      this.container = null;
      this.childViews = new ArrayList<View>();
      this.orientation = "NONE";
      this.hasSurface = false;
      this.mediaSurface = null;
      this.rotator = null;
      this.accelerator = new AccelerateInterpolator();
      this.decelerator = new DecelerateInterpolator();
      this.videoHeight = 0;
      this.overlay = null;
      this.touchListener2 = null;
      // The lambdas send MediaPlayer callbacks to this card's methods; release drops the error
      // listener again.
      this.startTask = new VideoLoadRunnable(this);
      this.preparedListener = mp -> this.scheduleProgress();
      this.completionListener = mp -> this.onPlaybackEnded(mp);
      this.errorListener = (mp, what, extra) -> this.onVideoError(mp, what, extra);
      this.progressTask = new ProgressPollRunnable(this);
      this.resumeTask = new ProgressUpdateRunnable(this);
      this.audioToggleListener = new MuteClickListener(this);
      // These base-class lists start empty here. tickListeners collects what stopPlayback stops,
      // and animations collects the views that dispatchSizeChange resizes.
      this.tickListeners = new ArrayList<ProgressCallback>();
      this.animations = new ArrayList<Poster>();
      // An empty device id later leaves out the wifi tag in addControls.
      AdDispatcher dispatcher = AdDispatcher.getInstance(this.activity);
      this.deviceId = dispatcher.getDeviceId();
   }

   /**
    * Does nothing when onAttached built no overlay, which is the case when state is -1.
    */
   final void hideOverlay() {
      if(this.overlay != null) {
         this.overlay.setVisibility(View.GONE);
      }

   }

   /**
    * Returns a new poster layout config on each call; addControls reads its height and margins.
    */
   private PosterConfig createLayoutInfo() {
      return new AudioEqResourceProvider(this);
   }

   /**
    * Resizes only the posters whose mode matches, so a FULL_SCREEN call leaves views in NORMAL
    * mode unchanged.
    */
   void dispatchSizeChange(double width, double height, PosterMode mode) {
      Iterator<Poster> iterator = this.animations.iterator();

      while(iterator.hasNext()) {
         Poster element = iterator.next();
         if(element.getMode() == mode) {
            element.resize(width, height);
         }
      }

   }

   /**
    * Moves playback onto mediaSurface when there is one, then rotates with an accelerating curve;
    * initPlayer must have run so that rotator is set.
    */
   private void animateTo(float angle) {
      if(this.hasSurface) {
         this.videoManager.refreshSurface(this.mediaSurface);
      }

      this.rotator.rotate(angle, this.accelerator, new ClickableEnabler(this));
   }

   /**
    * Completion ends playback the same way dismiss does: the trackers stop and the cover comes
    * back.
    */
   private void onPlaybackEnded(MediaPlayer player) {
      this.stopPlayback();
   }

   /**
    * Registers each new view in animations and childViews so size changes and mute updates reach
    * it; countdowns and posters also go into tickListeners so that stopPlayback stops them.
    */
   void addControls(RelativeLayout layout, boolean fullScreen) {
      VideoCreative video = (VideoCreative)this.adData.getComponent(AdComponent.VIDEO);
      CountdownView countdown = new CountdownView(this.activity, video.getDuration(), this.dimens.getSize(AdConfigKey.EXPANDABLE_VIDEO_COUNTDOWN_TEXT_SIZE), fullScreen?PosterMode.FULL_SCREEN:PosterMode.NORMAL);
      // Enabled cards get a countdown and a poster view; other cards get a mute horn with the
      // countdown placed to its right.
      if(this.enabled) {
         RelativeLayout.LayoutParams countdownParams = new RelativeLayout.LayoutParams(this.dimens.getSize(AdConfigKey.EXPANDABLE_VIDEO_COUNTDOWN_TEXT_WIDTH), this.dimens.getSize(AdConfigKey.EXPANDABLE_VIDEO_COUNTDOWN_TEXT_SIZE));
         // A negative videoHeight, which onAttached leaves when the aspect ratio is unknown, falls
         // through to bottom alignment, as full screen does.
         if(!fullScreen && this.videoHeight >= 0) {
            // keep the countdown just above the bottom edge of the video
            countdownParams.addRule(10);
            countdownParams.addRule(9);
            // For example, videoHeight 405, countdown height 40 and margin 10 give a topMargin of
            // 405 - 40 - 10 = 355.
            countdownParams.topMargin = this.videoHeight - countdownParams.height - this.dimens.getSize(AdConfigKey.CARD_V_COUNTDOWN_T_MG);
         } else {
            // RelativeLayout rules 9 and 12 align the countdown to the parent's left and bottom
            // edges.
            countdownParams.addRule(9);
            countdownParams.addRule(12);
            countdownParams.bottomMargin = this.dimens.getSize(AdConfigKey.CARD_V_COUNTDOWN_T_MG);
         }

         countdownParams.leftMargin = this.dimens.getSize(AdConfigKey.EXPANDABLE_VIDEO_COUNTDOWN_LEFT_MARGIN);
         countdown.setLayoutParams(countdownParams);
         this.tickListeners.add(countdown);
         this.animations.add(countdown);
         this.childViews.add(countdown);
         layout.addView(countdown);
         // The poster is placed at the top-left by the config's margins; in full screen it starts
         // with the sound icon.
         PosterConfig posterConfig = this.createLayoutInfo();
         RelativeLayout.LayoutParams posterParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, posterConfig.getHeight());
         posterParams.addRule(10);
         posterParams.addRule(9);
         posterParams.topMargin = posterConfig.getTopMargin();
         posterParams.leftMargin = posterConfig.getLeftMargin();
         PosterView poster = PosterView.create(this.activity, posterConfig, posterParams, fullScreen?PosterMode.FULL_SCREEN:PosterMode.NORMAL);
         if(fullScreen) {
            poster.showSoundIcon();
         }

         this.tickListeners.add(poster);
         this.animations.add(poster);
         this.childViews.add(poster);
         layout.addView(poster);
      } else {
         // The square horn toggles mute through audioToggleListener, and its first icon follows
         // the current audioEnabled value.
         int hornSize = this.dimens.getSize(AdConfigKey.NATIVE_VIDEO_HORN_SIZE);
         RelativeLayout.LayoutParams hornParams = new RelativeLayout.LayoutParams(hornSize, hornSize);
         hornParams.addRule(9);
         hornParams.addRule(10);
         AdPage horn = new AdPage(this.activity, hornSize, hornSize, fullScreen?PosterMode.FULL_SCREEN:PosterMode.NORMAL);
         // ids 100 and 101 mark the mute toggle in full screen and normal mode
         horn.setId(fullScreen?100:101);
         horn.setLayoutParams(hornParams);
         horn.setBackgroundDrawable(this.imageLoader.getDrawable(this.audioEnabled?"stream_audio_off.png":"stream_audio_on.png"));
         horn.setOnClickListener(this.audioToggleListener);
         this.animations.add(horn);
         this.childViews.add(horn);
         layout.addView(horn);
         RelativeLayout.LayoutParams countdownParams = new RelativeLayout.LayoutParams(this.dimens.getSize(AdConfigKey.EXPANDABLE_VIDEO_COUNTDOWN_TEXT_WIDTH), this.dimens.getSize(AdConfigKey.EXPANDABLE_VIDEO_COUNTDOWN_TEXT_SIZE));
         countdownParams.addRule(10);
         // Rule 1 is RIGHT_OF and anchors to the horn id for the same mode; the negative left
         // margin moves the countdown left by the horn's right margin.
         countdownParams.addRule(1, !fullScreen?101:100);
         countdownParams.topMargin = this.dimens.getSize(AdConfigKey.NATIVE_VIDEO_HORN_COUNDOWN_TOP_MARGIN);
         countdownParams.leftMargin = -this.dimens.getSize(AdConfigKey.NATIVE_VIDEO_HORN_MARGIN_RIGHT);
         countdown.setLayoutParams(countdownParams);
         this.tickListeners.add(countdown);
         this.animations.add(countdown);
         this.childViews.add(countdown);
         layout.addView(countdown);
      }

      // The tag is added only when a device id was found; it sits at the top-right (rule 11) at
      // 80% opacity.
      if(!StringUtils.isEmpty(this.deviceId)) {
         int tagWidth = this.dimens.getSize(AdConfigKey.M_TAG_W);
         int tagHeight = this.dimens.getSize(AdConfigKey.MQ_TAG_H);
         RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(tagWidth, tagHeight);
         tagParams.addRule(11);
         tagParams.topMargin = this.dimens.getSize(AdConfigKey.NATIVE_VIDEO_PREFETCH_HINT_TOP_MARGIN);
         tagParams.rightMargin = this.dimens.getSize(AdConfigKey.NATIVE_VIDEO_PREFETCH_HINT_RIGHT_MARGIN);
         AdPage tag = this.createImageView(tagWidth, tagHeight, tagParams, fullScreen?PosterMode.FULL_SCREEN:PosterMode.NORMAL);
         tag.setBackgroundDrawable(this.imageLoader.getDrawable("wifi_tag.png"));
         ViewAnimator.setAlpha(tag, 0.8F);
         this.animations.add(tag);
         this.childViews.add(tag);
         layout.addView(tag);
      }
   }

   /** The rotated layer's surface is ready: playback moves onto it. */
   final void setOrientation(Rotation rotation) {
      // Does nothing when no media surface is known yet or there is no video manager.
      if(this.hasSurface && this.videoManager != null) {
         this.videoManager.refreshSurface(this.mediaSurface);
      }
   }

   /**
    * Must run before any rotation from onMessage, because animateTo and fadeIn call the rotator
    * created here over textureView within the screen size.
    */
   final void initPlayer() {
      this.rotator = new OrientationAnimator(this.activity, this.textureView, this.dimens.getSize(AdConfigKey.SCREEN_W), this.dimens.getSize(AdConfigKey.SCREEN_H));
      this.rotator.setListener(new VideoLayerFactory(this));
   }

   /**
    * Returns playback to surface first, then the rotator eases the layer back with a decelerating
    * curve.
    */
   final void fadeIn() {
      this.videoManager.refreshSurface(this.surface);
      this.rotator.restore(this.decelerator, new ClickableDisabler(this));
   }

   /**
    * Queues one progress poll 33 ms later, about 30 per second; nothing is posted before tryStart
    * marks the card attached.
    */
   final void scheduleProgress() {
      if(this.handler != null && this.attached) {
         this.handler.postDelayed(this.progressTask, 33L);
      }

   }

   final void showOverlay() {
      if(this.overlay != null) {
         this.overlay.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void onAttached(RelativeLayout layout) {
      super.onAttached(layout);
      // Starts at -1, so both sizes are MATCH_PARENT unless the cover's aspect ratio can be
      // applied.
      this.videoHeight = -1;
      int width = -1;
      // with a fixed width and a wrapping height, the video takes the cover's aspect ratio
      if(layout.getLayoutParams() != null && layout.getLayoutParams().width > 0 && layout.getLayoutParams().height < 0) {
         CoverResource cover = (CoverResource)this.adData.getComponent(AdComponent.COVER);
         if(cover != null) {
            int coverWidth = cover.getWidth();
            int coverHeight = cover.getHeight();
            width = layout.getLayoutParams().width;
            // For example, width 720 and a 1280×720 cover give 720 / 1280 × 720 = 405; the cast to
            // int truncates.
            this.videoHeight = (int)((float)width / (float)coverWidth * (float)coverHeight);
         }
      }

      // The video and the cover share one params object, so getContentWidth and getContentHeight
      // report the video's size.
      RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(width, this.videoHeight);
      this.textureView = new TextureView(this.activity);
      this.textureView.setLayoutParams(videoParams);
      this.textureView.setSurfaceTextureListener(new VideoSurfaceListener(this));
      int clickRange = this.dimens.getSize(AdConfigKey.CLICK_RANGE);
      // Touches pass through a click-range filter before they reach the controls listener for this
      // layout.
      this.touchListener2 = new ClickRangeTouchListener(clickRange, new VideoControlsListener(this, layout));
      this.textureView.setOnTouchListener(this.touchListener2);
      this.coverImage = new ImageView(this.activity);
      this.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
      this.coverImage.setLayoutParams(videoParams);
      this.loadImage(AdComponent.COVER, this.coverImage);
      // Both trackers join tickListeners so that stopPlayback stops them; onShown starts them.
      this.startTracker = VideoProgressTracker.create(this.adData, this.callback);
      this.tickListeners.add(this.startTracker);
      this.endTracker = ViewabilityTracker.create(this.adData, this.callback);
      this.tickListeners.add(this.endTracker);
      // The order of adding sets the stacking: the cover lies above the video and its controls,
      // and the overlay lies above everything, until hideCover runs.
      layout.addView(this.textureView);
      this.addControls(layout, false);
      layout.addView(this.coverImage);
      // state also serves as the overlay colour; -1 skips the overlay, and then showOverlay and
      // hideOverlay do nothing.
      if(this.state != -1) {
         RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(width, this.videoHeight);
         this.overlay = new View(this.activity);
         this.overlay.setLayoutParams(overlayParams);
         this.overlay.setBackgroundColor(this.state);
         this.overlay.setVisibility(View.GONE);
         layout.addView(this.overlay);
      }

   }

   /**
    * Returning true tells MediaPlayer the error is handled, so the completion listener is not
    * called for it; the deferred runnable is posted only after onShown.
    */
   protected boolean onVideoError(MediaPlayer player, int what, int extra) {
      if(this.started2 && this.handler != null) {
         this.handler.post(new DeferredShowRunnable(this));
      }

      return true;
   }

   protected boolean canAutoPlay() {
      return true;
   }

   /**
    * Starts the resume task, hides the cover and starts both trackers; each step is skipped when
    * its object does not exist yet.
    */
   protected void onShown() {
      this.started2 = true;
      if(this.handler != null) {
         this.handler.post(this.resumeTask);
      }

      this.hideCover();
      if(this.endTracker != null) {
         this.endTracker.start();
      }

      if(this.startTracker != null) {
         this.startTracker.start();
      }

   }

   @Override
   public void onMessage(String message) {
      // Null and repeated messages are ignored. LEFT_SIDE_UP and RIGHT_SIDE_UP rotate the layer,
      // and any other string, including NONE, restores it.
      if(message != null && !this.orientation.equals(message)) {
         this.orientation = message;
         if(this.orientation.equals("LEFT_SIDE_UP")) {
            this.animateTo(OrientationAnimator.LEFT_SIDE_UP);
         } else if(this.orientation.equals("RIGHT_SIDE_UP")) {
            this.animateTo(OrientationAnimator.RIGHT_SIDE_UP);
         } else {
            this.fadeIn();
         }
      }

   }

   /**
    * Common end of playback for completion and dismiss: it clears started2, stops every tick
    * listener, cancels the progress and resume tasks, and shows the cover.
    */
   protected void stopPlayback() {
      this.started2 = false;
      if(this.tickListeners != null) {
         Iterator<ProgressCallback> iterator = this.tickListeners.iterator();

         while(iterator.hasNext()) {
            ProgressCallback tickListener = iterator.next();
            tickListener.stop();
         }
      }

      if(this.handler != null) {
         this.handler.removeCallbacks(this.progressTask);
         this.handler.removeCallbacks(this.resumeTask);
      }

      this.showCover();
   }

   /**
    * Auto play happens only when autoStart is set and this ad id is not already playing; autoStart
    * starts false.
    */
   @Override
   public boolean tryStart() {
      if(!super.tryStart()) {
         return false;
      } else {
         this.attached = true;
         if(this.autoStart && !this.videoManager.isPlaying(this.uniqueId)) {
            this.autoPlay();
         }

         return true;
      }
   }

   /**
    * onMuted runs first, then the pending start and progress tasks are cancelled, and dismiss
    * stops the video only if tryStart had attached the card.
    */
   @Override
   public boolean tryStop() {
      if(!super.tryStop()) {
         return false;
      } else {
         this.onMuted();
         if(this.handler != null) {
            this.handler.removeCallbacks(this.startTask);
            this.handler.removeCallbacks(this.progressTask);
         }

         if(this.attached) {
            this.dismiss();
         }

         this.attached = false;
         return true;
      }
   }

   /**
    * Also releases the rotator and the touch listener and sets them to null, so a second call
    * skips them.
    */
   @Override
   public void release() {
      super.release();
      if(this.rotator != null) {
         this.rotator.release();
         this.rotator = null;
      }

      if(this.touchListener2 != null) {
         this.touchListener2.release();
         this.touchListener2 = null;
      }

      this.errorListener = null;
   }

   @Override
   public boolean canClose() {
      return this.audioEnabled;
   }

   /**
    * Sets the muted state, passes it to the player only while this ad is playing, and switches
    * every poster and every horn with id 100 or 101 to its mute icon.
    */
   @Override
   public void onMuted() {
      this.audioEnabled = true;
      if(this.videoManager != null && this.videoManager.isPlaying(this.uniqueId)) {
         this.videoManager.setMuted(this.audioEnabled);
      }

      for(View view : this.childViews) {
         if(view instanceof PosterView) {
            ((PosterView)view).showMuteIcon();
            continue;
         }

         if(view.getId() != 100 && view.getId() != 101) {
            continue;
         }

         view.setBackgroundDrawable(this.imageLoader.getDrawable("stream_audio_off.png"));
      }
   }

   /**
    * Mirrors onMuted: clears audioEnabled and switches the same views to their sound icons.
    */
   @Override
   public void onUnmuted() {
      this.audioEnabled = false;
      if(this.videoManager != null && this.videoManager.isPlaying(this.uniqueId)) {
         this.videoManager.setMuted(this.audioEnabled);
      }

      for(View view : this.childViews) {
         if(view instanceof PosterView) {
            ((PosterView)view).showSoundIcon();
            continue;
         }

         if(view.getId() != 100 && view.getId() != 101) {
            continue;
         }

         view.setBackgroundDrawable(this.imageLoader.getDrawable("stream_audio_on.png"));
      }
   }

   @Override
   public boolean shouldSkipShow() {
      return !this.orientation.equals("NONE");
   }

   /**
    * Reads the cover's layout width: 0 before onAttached, and -1 (MATCH_PARENT) when no aspect
    * ratio was applied.
    */
   @Override
   public int getContentWidth() {
      return this.coverImage != null && this.coverImage.getLayoutParams() != null?this.coverImage.getLayoutParams().width:0;
   }

   @Override
   public int getContentHeight() {
      return this.coverImage != null && this.coverImage.getLayoutParams() != null?this.coverImage.getLayoutParams().height:0;
   }

   /**
    * Runs the start task directly on the caller's thread instead of posting it.
    */
   protected void autoPlay() {
      this.startTask.run();
   }

   /**
    * Stops this ad's video and then resets the card; without a video manager nothing happens, not
    * even showing the cover.
    */
   protected void dismiss() {
      if(this.videoManager != null) {
         this.videoManager.stop(this.uniqueId);
         this.stopPlayback();
      }

   }

   protected void showCover() {
      if(this.coverImage != null) {
         this.coverImage.setVisibility(View.VISIBLE);
      }

   }

   protected void hideCover() {
      if(this.coverImage != null) {
         this.coverImage.setVisibility(View.GONE);
      }

   }
}
