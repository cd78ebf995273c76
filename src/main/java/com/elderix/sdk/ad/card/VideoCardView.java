/*
 * Drives video playback for a card and the views that react to it. onContentReady builds the
 * texture-view container, the cover, closeButton (which shows a mute or sound icon), an optional
 * countdown and two trackers, and registers the non-null ones in tickListeners; subclasses place
 * them in the layout. tryStart marks the card attached and resumes a pending autoplay, and tryStop
 * mutes, cancels queued runnables and finishes playback. startVideo and stopVideo flip
 * videoPlaying, which gates the progress posts from startProgressUpdates and onPlayerInfo, and
 * they swap cover and countdown.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.anim.view.ViewAnimator;
import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.ad.card.Poster.PosterMode;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.ui.VideoProgressTracker;
import com.elderix.sdk.ui.ViewabilityTracker;
import com.elderix.sdk.ui.ad.AdPage;
import com.elderix.sdk.ui.ad.control.PosterConfig;
import com.elderix.sdk.ui.ad.control.PosterView;
import com.elderix.sdk.ui.ad.widget.CountdownView;
import com.elderix.sdk.util.StringUtils;

import java.util.ArrayList;

/**
 * Base for video cards. A TextureView sits in a container with id 100, with a cover image over it
 * while stopped. The card also has a mute button and either a countdown or a wifi tag. Each
 * ProgressCallback in tickListeners gets show, hide and stop events.
 */
public abstract class VideoCardView extends BaseCard {
	protected ProgressCallback controller = null;
	protected CountdownView countdownView = null;
	/**
	 * The container with id 100 that holds the TextureView; subclasses add it to the outer layout
	 * and anchor rules on id 100 to it.
	 */
	protected RelativeLayout videoContainer2 = null;

	protected AdPage wifiTag = null;
	/**
	 * Read once in the constructor; when it is empty the card uses a countdown, otherwise the wifi
	 * tag.
	 */
	protected String connectionType = null;

	protected ViewabilityTracker actionBar = null;
	protected VideoProgressTracker progressBar = null;

	/**
	 * When set, tryStart resumes playback unless adConfig is already playing this uniqueId.
	 */
	protected boolean autoPlayPending = false;
	/**
	 * True while muted: onMuted sets it, onUnmuted clears it, and canClose returns it.
	 */
	protected boolean visible = true;
	protected boolean loaded = false;
	protected boolean videoPlaying = false;
	/**
	 * True between a successful tryStart and the next tryStop, and only then does tryStop finish
	 * the video.
	 */
	protected boolean attached = false;
	protected PosterView closeButton = null;
	protected Surface surface = null;

	public VideoCardView(
			Activity activity,
			AdType adType,
			AdData adData,
			CardListener callback) {
		super(activity, adType, adData, callback);

		// Each card gets its own list, which addControllers fills during onContentReady.
		tickListeners = new ArrayList<ProgressCallback>();
		connectionType = AdDispatcher.getInstance(this.activity).getConnectionType();
	}

	/**
	 * Posts progressUpdater after 33 ms and only while playing, so once stopVideo clears
	 * videoPlaying nothing more is queued this way.
	 */
	private void startProgressUpdates() {
		if (handler != null) {
			if (videoPlaying) {
				handler.postDelayed(progressUpdater, 33);
			}
		}
	}

	protected Runnable resumeRunnable = new PlayVideoRunnable(this);
	protected void showCover() {
		if (logoView != null) {
			logoView.setVisibility(View.VISIBLE);
		}
	}

	protected void hideCover() {
		if (logoView != null) {
			logoView.setVisibility(View.GONE);
		}
	}

	protected void onLayoutComplete() { }
	/**
	 * Returning true marks the info event as handled under MediaPlayer's info-listener contract; a
	 * progress update is posted only while playing.
	 */
	protected boolean onPlayerInfo(MediaPlayer mp, int info, int extra) {
		if (videoPlaying) {
			if (handler != null) {
				handler.post(new ProgressUpdateRunnable3(this));
			}
		}

		return true;
	};

	/**
	 * These listeners are built during field initialization, after the super constructor, and each
	 * holds this card.
	 */
	MediaPlayer.OnPreparedListener preparedListener =
			new VideoPreparedListener(this);
	MediaPlayer.OnCompletionListener completionListener =
			new VideoCompletionListener(this);
	MediaPlayer.OnErrorListener errorListener = new VideoErrorListener(this);

	/**
	 * The container is the full card width at the VIDEO height, pushed down by borderSize; the
	 * texture inside is the same size but centred.
	 */
	protected RelativeLayout.LayoutParams createVideoParams() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				cardWidth, getScaledHeight(AdComponent.VIDEO));
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.topMargin = borderSize;
		return lp;
	}

	protected RelativeLayout.LayoutParams createVideoCenterParams() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				cardWidth, getScaledHeight(AdComponent.VIDEO));
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		return lp;
	}

	/**
	 * ALIGN_TOP 100 lines the cover up with the video container, so it sits over the video at the
	 * COVER height.
	 */
	protected RelativeLayout.LayoutParams createCoverParams() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				cardWidth, getScaledHeight(AdComponent.COVER));
		lp.addRule(RelativeLayout.ALIGN_TOP, 100);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		return lp;
	}

	protected ImageView createCoverView() {
		RelativeLayout.LayoutParams coverLp = createCoverParams();
		ImageView iv = new ImageView(activity);
		iv.setBackgroundColor(0xFFFFFFFF);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setLayoutParams(coverLp);
        loadImage(AdComponent.COVER, iv);
        return iv;
	}

	/**
	 * Size and margins come from the PosterConfig, and the button is pinned to the top-left of its
	 * parent; a click goes to clickListener2, as a click on the video does.
	 */
	protected PosterView createCloseButton() {
		PosterConfig p = createAdListener();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, p.getHeight());
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.topMargin = p.getTopMargin();
		lp.leftMargin = p.getLeftMargin();
		PosterView pv = PosterView.create(
				activity, p, lp, PosterMode.NORMAL);
		pv.setOnClickListener(clickListener2);
		return pv;
	}

	/**
	 * The width comes from the countdown text-width key, the height from the text-size key, and
	 * the starting time from the VIDEO creative's duration; the cast assumes VIDEO holds a
	 * VideoCreative.
	 */
	protected CountdownView createCountdownView() {
        RelativeLayout.LayoutParams rlp =
		    new RelativeLayout.LayoutParams(
		    		cardDimens.getSize(
		    				AdConfigKey.EXPANDABLE_VIDEO_COUNTDOWN_TEXT_WIDTH),
		    		cardDimens.getSize(
		    				AdConfigKey.EXPANDABLE_VIDEO_COUNTDOWN_TEXT_SIZE));
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.topMargin = cardDimens.getSize(AdConfigKey.CARD_V_COUNTDOWN_T_MG);
		rlp.rightMargin = cardDimens.getSize(
				AdConfigKey.EXPANDABLE_VIDEO_COUNTDOWN_RIGHT_MARGIN);
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		CountdownView cv = new CountdownView(
				activity,
				((VideoCreative)adData.getResource(AdComponent.VIDEO)).getDuration(),
				cardDimens.getSize(
						AdConfigKey.EXPANDABLE_VIDEO_COUNTDOWN_TEXT_SIZE));
		cv.setLayoutParams(rlp);

		return cv;
	}

	/**
	 * Builds a new TextureView with id 200, centred in the container, and sends its surface
	 * callbacks to VideoSurfaceListener3.
	 */
	protected RelativeLayout createVideoContainer(TextureView view) {
		RelativeLayout.LayoutParams lp, videoLp;

		videoLp = createVideoParams();
		RelativeLayout video = new RelativeLayout(activity);
		video.setLayoutParams(videoLp);
		video.setId(100);

		lp =createVideoCenterParams();
		TextureView textureView = new TextureView(activity);
		textureView.setId(200);
		textureView.setLayoutParams(lp);
		textureView.setSurfaceTextureListener(new VideoSurfaceListener3(this));
		textureView.setOnClickListener(clickListener2);
		video.addView(textureView);

		return video;
	}

	@Override
	protected void onContentReady(RelativeLayout outerLayout) {
		super.onContentReady(outerLayout);
		this.outerLayout = outerLayout;

		videoContainer2 = createVideoContainer(videoView);
		logoView = createCoverView();
		closeButton = createCloseButton();
		// The countdown exists only when the connection type is empty; otherwise countdownView
		// stays null, and every use of it checks for null.
		if (StringUtils.isEmpty(connectionType)) {
			countdownView = createCountdownView();
		}
		actionBar = ViewabilityTracker.create(adData, callback);
		progressBar = VideoProgressTracker.create(adData, callback);

		// The array order sets the notification order; addControllers skips null entries such as a
		// missing countdown.
		ProgressCallback[] views = {
				closeButton,
				countdownView,
				actionBar,
				progressBar,
		};
		addControllers(views);
	}

	protected void addControllers(ProgressCallback[] controllers) {
		for (ProgressCallback t : controllers) {
			if (t != null) {
				tickListeners.add(t);
			}
		}
	}

	@Override
	public boolean tryStart() {
		// do/while(false) acts as a breakable block: a failed base call breaks out and returns
		// false.
		do {
			if (!super.tryStart()) {
				break;
			}

			attached = true;

			if (autoPlayPending && !adConfig.isPlaying(uniqueId)) {
				resumeVideo();
			}

			return true;
		} while (false);

		return false;
	}

	/**
	 * Mutes first, then cancels any queued resume and progress runnables so none runs after the
	 * stop. It finishes the video only if tryStart had attached the card, so stopping a card that
	 * was never started does not call adConfig.stop.
	 */
	@Override
	public boolean tryStop() {
		do {
			if (!super.tryStop()) {
				break;
			}

			// Mute.
			onMuted();

			if (handler != null) {
				handler.removeCallbacks(resumeRunnable);
				handler.removeCallbacks(progressUpdater);
			}

			if (attached) {
				finishVideo();
			}

			attached = false;

			return true;
		} while (false);

		return false;
	}

	@Override
	public void release() {
		super.release();

		// Cleared after the base release, so later uses of errorListener from this class see null.
		errorListener = null;
	}

	@Override
	public boolean tryShow() {
		do {
			if (!super.tryShow()) {
				break;
			}

			if (tickListeners != null && tickListeners.size() > 0) {
				for (ProgressCallback t : tickListeners) {
					t.onShow();
				}
			}

			return true;
		} while (false);

		return false;
	}

	@Override
	public boolean tryHide() {
		do {
			if (!super.tryHide()) {
				break;
			}

			if (tickListeners != null && tickListeners.size() > 0) {
				for (ProgressCallback t : tickListeners) {
					t.onHide();
				}
			}

			return true;
		} while (false);

		return false;
	}

	@Override
	public boolean canClose() {
		return visible;
	}

	@Override
	public void onMuted() {
		visible = true;
		if (closeButton != null)
			closeButton.showMuteIcon();
		// The player is told only when adConfig is playing this card's uniqueId; the icon changes
		// in every case.
		if (adConfig != null && adConfig.isPlaying(uniqueId)) {
			adConfig.setMuted(visible);
		}
	}

	@Override
	public void onUnmuted() {
		visible = false;
		if (closeButton != null)
			closeButton.showSoundIcon();
		if (adConfig != null && adConfig.isPlaying(uniqueId)) {
			adConfig.setMuted(visible);
		}
	}

	/**
	 * Needs videoContainer2 from onContentReady; without a container it does nothing.
	 */
	protected void addWifiTag() {
		do {
			if (videoContainer2 == null) {
				break;
			}

			if (StringUtils.isEmpty(connectionType)) {
				if (countdownView != null) {
					videoContainer2.addView(countdownView);
				}

				break;
			}

			// The wifi tag takes the countdown's top and right margins, so it fills the same
			// corner.
			int width = cardDimens.getSize(AdConfigKey.M_TAG_W);
			int height = cardDimens.getSize(AdConfigKey.MQ_TAG_H);

			RelativeLayout.LayoutParams lp =
					new RelativeLayout.LayoutParams(width, height);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.topMargin = cardDimens.getSize(AdConfigKey.CARD_V_COUNTDOWN_T_MG);
			lp.rightMargin = cardDimens.getSize(
					AdConfigKey.EXPANDABLE_VIDEO_COUNTDOWN_RIGHT_MARGIN);
			AdPage iv = createImageView(width, height, lp);
			iv.setBackgroundDrawable(
					imageLoader.getDrawable("wifi_tag.png"));
			wifiTag = iv;
			ViewAnimator.setAlpha(wifiTag, 0.8f);
			videoContainer2.addView(wifiTag);
		} while (false);
	}

	protected boolean canAutoPlay() {
		return true;
	}

	private PosterConfig createAdListener() {
		return new AudioEqResourceProvider(this);
	}

	/**
	 * videoPlaying is set before anything is posted, so progress scheduling is allowed from here
	 * on; the trackers start and the cover is hidden.
	 */
	protected void startVideo() {
		videoPlaying = true;
		if (handler != null)
			handler.post(playRunnable);
        if (countdownView != null)
        	countdownView.setVisibility(View.VISIBLE);
		if (progressBar != null)
			progressBar.start();
		if (actionBar != null)
			actionBar.start();
		hideCover();
	}

	/**
	 * Every tick listener gets onStop, the pending progress and play runnables are cancelled, the
	 * countdown is removed and the cover returns.
	 */
	protected void stopVideo() {
		videoPlaying = false;
		if (tickListeners != null) {
			for (ProgressCallback l : tickListeners) {
				l.onStop();
			}
		}
		if (handler != null) {
			handler.removeCallbacks(progressUpdater);
			handler.removeCallbacks(playRunnable);
		}
		if (countdownView != null)
			countdownView.setVisibility(View.GONE);
		showCover();
	}

	/**
	 * Resets visible to true, the muted value, then runs resumeRunnable on the calling thread
	 * instead of posting it.
	 */
	protected void resumeVideo() {
		visible = true;
		resumeRunnable.run();
	}

	/**
	 * Tells adConfig to stop this uniqueId and then resets the views; with no adConfig neither
	 * step happens.
	 */
	protected void finishVideo() {
		if (adConfig != null) {
			adConfig.stop(uniqueId);

			stopVideo();
		}
	}

	protected Runnable playRunnable = new ProgressNotifyRunnable(this);
	Runnable progressUpdater = new PlaybackProgressRunnable(this);
	protected View.OnClickListener clickListener2 = new MuteToggleListener(this);

	/**
	 * On completion only the views are reset; unlike finishVideo, this does not call
	 * adConfig.stop.
	 */
	private void onPlaybackFinished(MediaPlayer mp) {
		stopVideo();
	}

	// Entry points for the listener classes, which cannot reach the private methods.
	static void finishPlayback(VideoCardView card, MediaPlayer player) {
		card.onPlaybackFinished(player);
	}

	static void scheduleProgressUpdate(VideoCardView card) {
		card.startProgressUpdates();
	}

	// The player is ready: watch its position until the video really runs.
	static void handlePrepared(VideoCardView card) {
		if (card.handler != null) {
			card.handler.post(card.progressUpdater);
		}
	}

	// A failed video goes back to its cover; the error counts as handled.
	boolean onVideoError(MediaPlayer mp, int what, int extra) {
		stopVideo();
		return true;
	}
}
