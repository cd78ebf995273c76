package com.dalretra.android.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.xbfxmedia.player.IMediaPlayer;
import com.xbfxmedia.player.LTMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Player backed by LTMediaPlayer. It runs in two modes: one shared asynchronous instance held in
 * TmbPlayerObj, or up to two synchronous instances queued in TmbPlayerObjs, where only the first
 * entry may play.
 */
public class LTTmbPlayer extends TMPCPlayer implements
		MediaPlayer.OnInfoListener {
	static LTTmbPlayer TmbPlayerObj = null;
	/**
	 * Holds at most two synchronous players. Index 0 is the one allowed to play, and index 1 waits
	 * until index 0 is released.
	 */
	static volatile List<LTTmbPlayer> TmbPlayerObjs = null;
	private static final boolean DBG = true;
	static final String TAG = LTTmbPlayer.class.toString();
	private static final int MSG_SYNC_CREATED = 0;
	private static final int MSG_DELAY_RELEASE = 1;

	private int state;

	Handler mTemPlayerHandler = new PlayerMessageHandler();

	IMediaPlayer.OnPreparedListener mPreparedListener = new PlayerPreparedListener(this);

	IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new PlayerSizeChangedListener(
			this);

	IMediaPlayer.OnInfoListener mInfoListener = new PlayerInfoListener(this);

	private IMediaPlayer.OnCompletionListener mCompletionListener = new PlayerCompletionListener(
			this);

	// TMB player inside status
	private int mDuration;
	/**
	 * Error retry budget. It is reset to 3 at construction and whenever the first video frame
	 * renders, so the budget applies per successful render.
	 */
	private int mRetryCount;
	volatile int mCurrentStatus;
	private static final int TMB_STATUS_IDLE = 0;
	private static final int TMB_STATUS_INITED = 1;
	private static final int TMB_STATUS_PREPARING = 2;
	private static final int TMB_STATUS_PREPARED = 3;
	private static final int TMB_STATUS_SEEKING = 4;
	private static final int TMB_STATUS_STARTED = 5;
	private static final int TMB_STATUS_PAUSED = 6;
	private static final int TMB_STATUS_COMPLETED = 7;
	private static final int TMB_STATUS_STOPPED = 8;
	private static final int TMB_STATUS_ERROR = 9;
	private static final int TMB_STATUS_RELEASE = 10;
	private static final int TMB_STATUS_UNKNOWN = -1;
	private int mSeekPos;
	private boolean mIsPrepared;
	private Context mContext;
	private String mPackageName;
	private String mUrl;
	private SurfaceHolder mHolder;
	private boolean mIsAsynMode;
	private boolean mIsRendered; // set once the first video frame has been rendered
	volatile LTMediaPlayer mMediaPlayer;

	@Override
	public void EnableAccelerateVideoRender(int display_param) {
	}

	/*
	 * 获取当前播放流的视频宽度
	 * 
	 * @see com.dalretra.android.player.TMPCPlayer#getVideoWidth()
	 */
	@Override
	public int getVideoWidth() {
		return (int)mMediaPlayer.getVideoWidth();
	}

	@Override
	public int State() {
		return getState();
	}

	@Override
	public int getNetworkSpeed() {
		return 0;
	}

	@Override
	public int getNetworkTraffic() {
		return 0;
	}

	/*
	 * 获取当前播放流的视频高度
	 * 
	 * @see com.dalretra.android.player.TMPCPlayer#getVideoHeight()
	 */
	@Override
	public int getVideoHeight() {
		return (int) mMediaPlayer.getVideoHeight();
	}

	@Override
	public void set_LinkType(int type) {
	}

	@Override
	public int getProgramNum() {
		return 0;
	}

	@Override
	public String getProgramsTag() {
		return null;
	}

	@Override
	public int getCurProgramNum() {
		Log.w(TAG, "getCurProgramNum is not supported!");
		return 0;
	}

	@Override
	public void setCurProgramNum(int number) {
		Log.w(TAG, "setCurProgramNum is not supported!");
	}

	@Override
	public void set_BufferTime(int base_time) {
	}

	@Override
	public void setOnRecodeListener(TMPCPlayer.OnRecodeListener listener) {
		this.mOnRecodeListener = listener;
	}

	@Override
	public void StartRecord(String filename, int recodeType) {
		Log.w(TAG, "StartRecord is not supported!");
	}

	@Override
	public void StopRecord() {
		Log.w(TAG, "StopRecord is not supported!");
	}

	@Override
	public void SetDisplayOutside(boolean _display) {
	}

	@Override
	public void SetPsdNum(int num) {
		Log.w(TAG, "SetPsdNum not supported!");
	}

	@Override
	public int getRawPicture888(int[] pixels) {
		Log.w(TAG, "getRawPicture888 is not supported!");
		return -1;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		Log.i(TAG, "onInfo: what = " + what + " extra = " + extra);
		switch (what) {
		case MediaPlayer.MEDIA_INFO_UNKNOWN:
			Log.e(TAG, "MEDIA_INFO_UNKNOWN");
			break;
		case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
			Log.i(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			Log.i(TAG, "MEDIA_INFO_BUFFERING_START");
			Log.i(TAG,
					"w=" + mMediaPlayer.getVideoWidth() + " h="
							+ mMediaPlayer.getVideoHeight());
			if (this.mOnBufferingUpdateListener != null
					&& state >= 3) {
				this.mOnBufferingUpdateListener
						.onBufferingBegin(this);
				changeState(5);
			}
			break;
		case 702:// MediaPlayer.MEDIA_INFO_BUFFERING_END
			Log.i(TAG, "MEDIA_INFO_BUFFERING_END");
			changeState(6);
			break;
		case 703:
			Log.e(TAG, "703: what=" + what + " extra=" + extra);
			break;
		case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
			Log.e(TAG, "MEDIA_INFO_BAD_INTERLEAVING");
			break;
		case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
			Log.i(TAG, "MEDIA_INFO_NOT_SEEKABLE");
			break;
		case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
			Log.i(TAG, "MEDIA_INFO_METADATA_UPDATE");
			break;
		case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
			Log.e(TAG, "Unsupported subtile");
			break;
		case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
			Log.e(TAG, "Subtile timed out");
			break;
		// The first rendered frame refills the retry budget. It also sets mIsRendered, which lets
		// onSeekComplete forward seek completions from then on.
		case 3: // MEDIA_INFO_VIDEO_RENDERING_START
			mRetryCount = 3;
			mIsRendered = true;
			if (mOnBufferingUpdateListener != null) {
				mOnBufferingUpdateListener
						.onBufferingComplete(this);
			}
			break;
		default:
			break;
		}
		return false;
	}

	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.i(TAG, "onVideoSizeChanged width=" + width + " height=" + height);
		// Sizes with a zero dimension are logged and not passed to the listener.
		if (width != 0 && height != 0) {
			if (mOnVideoSizeChangedListener != null) {
				mOnVideoSizeChangedListener.onVideoSizeChanged(this, width,
						height);
			}

		} else {
			Log.e(TAG, "invalid video width(" + width + ") or height(" + height
					+ ")");
		}
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	public void onPrepared(MediaPlayer mp) {
		changeInsideStatus(TMB_STATUS_PREPARED);
		int width = mp.getVideoWidth();
		int height = mp.getVideoHeight();
		// A null Locale means no localization is applied to the numbers.
		String msg = String.format((Locale) null,
				"Video width: %d, height: %d, duration: %d",
				width, height, mp.getDuration());
		Log.i(TAG, msg);
		mDuration = mp.getDuration();
		mHolder.setFixedSize(width, height);
		// Must be set before start() below, so that start() plays directly instead of calling
		// prepareAsync again.
		mIsPrepared = true;
		// A seek requested through start(seekms) before preparation is applied here once and then
		// cleared. It runs before start() so playback begins at that position.
		if (mSeekPos > 0) {
			seekTo(mSeekPos, 0);
			mSeekPos = 0;
		}
		if (mOnBufferingUpdateListener != null) {
			mOnBufferingUpdateListener
					.onBufferingComplete(this);
		}
		start();

	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e(TAG, "Error: TmbPlayer is error, errorID: " + what
				+ " ,more info:" + extra);
		changeInsideStatus(TMB_STATUS_ERROR);
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			Log.e(TAG, "MEDIA_ERROR_SERVER_DIED");
			if (mOnErrorListener != null)
				mOnErrorListener.onError(this, 27, extra);
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Log.e(TAG, "MEDIA_ERROR_UNKNOWN");
			if (mRetryCount < 0 && mOnErrorListener != null) {
				mOnErrorListener.onError(this, 8, extra);
			}
			break;
		case MediaPlayer.MEDIA_ERROR_IO:
			Log.e(TAG, "IO Error");
			break;
		case MediaPlayer.MEDIA_ERROR_MALFORMED:
			Log.e(TAG, "MALFORMED Error");
			break;
		case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
			Log.e(TAG, "unsupported Error");
			break;
		case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
			Log.e(TAG, "Timeout Error");
			break;
		case MediaPlayer.MEDIA_ERROR_SYSTEM:
			Log.e(TAG, "System Error");
			break;
		default: {
			Log.e(TAG, "Default error id");
		}
		}
		// With a budget of 3, the errors that bring it to 2, 1 and 0 reset and reload mUrl. The
		// error that brings it to -1 is reported to the listener with code 6.
		mRetryCount--;
		if (mRetryCount < 0) {
			if (MediaPlayer.MEDIA_ERROR_IO == extra
					|| MediaPlayer.MEDIA_ERROR_IO == what) {
				Log.e(TAG, "Error: Stream IO is invalid");
				if (mOnErrorListener != null) {
					mOnErrorListener.onError(this, 6, extra);
				}
			} else {
				if (mOnErrorListener != null) {
					mOnErrorListener.onError(this, 6, extra);
				}
			}
		} else {
			// reset() clears mIsPrepared, so start() goes through prepareAsync again for the
			// reloaded source.
			reset();
			try {
				setDataSource(mUrl);
				start();
			} catch (Exception e) {
				Log.e(TAG, "Error: TmbPlayer set data source occurs exception, url: "
								+ mUrl);
				e.printStackTrace();
				// A reload failure is counted as another error and takes one more unit from the
				// budget, so repeated failures end in a report rather than endless retries.
				onError(null, -1024, -1);
			}
		}
		return true;
	}

	public void onSeekComplete(MediaPlayer mp) {
		Log.i(TAG, "onSeekComplete!");
		// Seek completions before the first rendered frame are not forwarded. This includes the
		// seek made in onPrepared.
		if (mIsRendered) {
			if (mOnSeekCompleteListener != null) {
				mOnSeekCompleteListener.onSeekComplete(this);
			}
		}
	}

	public void onCompletion(MediaPlayer mp) {
		Log.i(TAG, "onCompletion called!");
		isStarted = false;
		changeState(1);
		changeInsideStatus(TMB_STATUS_COMPLETED);
		if (this.mOnCompletionListener != null) {
			this.mOnCompletionListener.onCompletion(this);
		}

	}

	@Override
	public MediaInfo getMediaInfo() {
		return null;
	}

	private LTTmbPlayer(Context context, String stream, SurfaceHolder holder) {
		mRetryCount = 3;
		mSeekPos = 0;
		mIsPrepared = false;
		mCurrentStatus = TMB_STATUS_UNKNOWN;
		// -2 sits below the -1 threshold in getDuration, so it marks "not fetched". A stored -1 or
		// higher is returned as cached.
		mDuration = -2; // duration not fetched yet
		mPackageName = null;
		mUrl = null;
		mContext = context;
		mUrl = stream;
		mHolder = holder;
		mIsAsynMode = false;
		changeInsideStatus(TMB_STATUS_IDLE);
	}

	private LTTmbPlayer(boolean asyn_mode) {
		mRetryCount = 3;
		mSeekPos = 0;
		mIsPrepared = false;
		mCurrentStatus = TMB_STATUS_UNKNOWN;
		mDuration = -2; // duration not fetched yet
		mPackageName = null;
		mUrl = null;
		if (asyn_mode) {
			mIsAsynMode = true;
			// 创建异步player
			mMediaPlayer = new LTMediaPlayer();
			LTMediaPlayer.native_setLogLevel(8);
			// These options are set right after creation, before any data source is given.
			mMediaPlayer.setOption(4, "mediacodec", 1L);
			mMediaPlayer.setOption(4, "mediacodec-auto-rotate", 0L);
			mMediaPlayer.setOption(4,
					"mediacodec-handle-resolution-change", 0L);
			mMediaPlayer.setOption(4, "opensles", 0L);
			mMediaPlayer.setOption(4, "overlay-format", 909203026L);
			mMediaPlayer.setOption(4, "framedrop", 1L);
			mMediaPlayer.setOption(4, "start-on-prepared", 0L);
			mMediaPlayer.setOption(1, "http-detect-range-support", 0L);
			mMediaPlayer.setOption(2, "skip_loop_filter", 48L);

			changeInsideStatus(TMB_STATUS_IDLE);
			// Called after the player is created because registerListeners does nothing while
			// mMediaPlayer is null.
			registerListeners();
		}
	}

	public static LTTmbPlayer createPlayer_2(String strPkgName, String strUrl,
			byte filter, String userType, int bUseTaskMgr, String strUser,
			SurfaceHolder holder) {
		Log.i(TAG, "createPlayer");
		// Bad arguments are only logged. A null holder still reaches setDisplay below.
		if (TextUtils.isEmpty(strPkgName) || holder == null) {
			String msg = holder == null ? "Error: TmbPlayer need your surface holder"
					: "Error: TmbPlayer need your package name";
			Log.e(TAG, msg);
		}
		// The asynchronous player is a single shared instance. Later calls reset it and load the
		// given URL instead of building a new one.
		if (TmbPlayerObj == null) {
			TmbPlayerObj = new LTTmbPlayer(true);
			TmbPlayerObj.mPackageName = strPkgName;
		} else {
			TmbPlayerObj.reset();
		}
		TmbPlayerObj.mUrl = strUrl;
		try{
			if (TmbPlayerObj.mUrl != null) {
				TmbPlayerObj.setDataSource(TmbPlayerObj.mUrl);
			}
		}catch(Exception e){
			// setDataSource catches only IllegalStateException, so any other failure from it lands
			// here and the caller gets null.
			Log.e(TAG, "Set data source occurs exception");
			return null;
		}
		TmbPlayerObj.mHolder = holder;
		TmbPlayerObj.setDisplay(holder);
		return TmbPlayerObj;
	}

	public static TMPCPlayer createPlayer(String strPkgName, String strUrl,
			byte filter, String userType, int bUseTaskMgr, String strUser,
			SurfaceHolder holder) {
		return (TMPCPlayer) createPlayer_2(strPkgName, strUrl, filter,
				userType, bUseTaskMgr, strUser, holder);

	}

	public static LTTmbPlayer createSyncPlayer(Context context,
			String stream, SurfaceHolder holder) {
		if (context == null || holder == null || stream == null) {
			String msg = "parameters is invalid";
			Log.e(TAG, msg);
		}
		initTaskList();
		LTTmbPlayer player = new LTTmbPlayer(context, stream, holder);
		int taskSize = getTaskListSize();
		// With 0 or 1 entries the player is appended. With 2, it replaces the waiting entry at
		// index 1. With more, it is logged and not queued, but it is still returned.
		switch (taskSize) {
		case 0:
		case 1:
			TmbPlayerObjs.add(player);
			break;
		case 2:
			synchronized (TmbPlayerObjs) {
				TmbPlayerObjs.set(1, player);
				break;
			}
		default:
			String msg = "TmbPlayer instance size exceeded two, current size: "
					+ taskSize;
			Log.e(TAG, msg);
		}
		return player;
	}

	/**
	 * change tmb player inner status
	 * 
	 * @param status
	 */
	final void changeInsideStatus(final int status) {
		mCurrentStatus = status;
	}

	@Override
	protected final void changeState(int i) {
		state = i;
	}

	private static int getTaskListSize() {
		return TmbPlayerObjs != null ? TmbPlayerObjs.size() : 0;
	}

	private void handleException(final Exception e) {
		String msg = "Error: tmbPlayer occurs exception: " + e.toString()
				+ " while inside status: " + mCurrentStatus;
		Log.e(TAG, msg);
		e.printStackTrace();
	}

	private static void initTaskList() {
		if (TmbPlayerObjs == null) {
			TmbPlayerObjs = new ArrayList<LTTmbPlayer>();
		}
	}

	private boolean isMediaPlayerInvalid() {
		return mMediaPlayer == null ? true : false;
	}

	final void registerListeners() {
		if (mMediaPlayer == null) {
			String msg = "Can't register listener by system player is null";
			Log.e(TAG, msg);
		} else {
			// In synchronous mode no prepared callback is registered. start(seekms) marks the
			// player prepared itself.
			if (mIsAsynMode) {
				mMediaPlayer.setOnPreparedListener(mPreparedListener);
			}
			mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
			mMediaPlayer.setOnInfoListener(mInfoListener);
			mMediaPlayer.setOnCompletionListener(mCompletionListener);

		}
	}

	// This is for video render update
	private void setVideoDisplay(SurfaceHolder holder) {
		if (!isMediaPlayerInvalid()) {
			mMediaPlayer.setDisplay(holder);
		}
	}

	private void startVideoPlayback() {
		changeState(6);
		mMediaPlayer.start();
		changeInsideStatus(TMB_STATUS_STARTED);
	}

	final void syncPlay() {
		if (!isMediaPlayerInvalid()) {
			changeInsideStatus(TMB_STATUS_STARTED);
			mMediaPlayer.start();
		}
	}

	@Override
	public void ClearVideoSurface() {
	}

	@Override
	public void disableHardwareCodec(int type) {
		Log.w(TAG, "disableHardwareCodec is not supported");
	}

	@Override
	public void SetShouldBufferTime(int shouldBufferTime) {
	}

	@Override
	public void SetInstantMode(boolean flag, int bufferMs) {
		Log.w(TAG, "SetInstantMode is not supported!");
	}

	@Override
	public short[] getPsdInfo() {
		return null;
	}

	@Override
	public int getAlreadyBufferTime() {
		return 0;
	}

	@Override
	public void prepare() {
		if (DBG) {
			Log.i(TAG, "prepare called!");
		}
	}

	@Override
	public void prepareAsync() {
		if (DBG) {
			Log.i(TAG, "prepareAsync called!");
		}
		mMediaPlayer.prepareAsync();
		changeInsideStatus(TMB_STATUS_PREPARING);
	}

	@Override
	public void start(int seekms) {
		if (DBG) {
			Log.i(TAG, "start " + seekms);
		}
		if (mIsAsynMode) {
			// A negative seekms starts the player as it is, with no preparing or seeking. 0 starts
			// from the current position, and a positive value seeks first.
			if (seekms < 0) {
				mMediaPlayer.start();
				changeInsideStatus(TMB_STATUS_STARTED);
			} else {
				if (mIsPrepared) {
					if (seekms > 0) {
						seekTo(seekms, 0);
					}
					startVideoPlayback();
				} else {
					// The position is kept until onPrepared, which applies it and starts playback.
					mSeekPos = seekms;
					mMediaPlayer.prepareAsync();
				}
				isStarted = true;
			}
		} else {
			if (seekms < 0) {
				mMediaPlayer.start();
				changeInsideStatus(TMB_STATUS_STARTED);
			} else {
				// Only the head of the queue may play. The second player is started later by
				// release() of the first.
				if (this != TmbPlayerObjs.get(0)) {
					String msg = "Try to start non-first task, delay to the first task finished";
					Log.d(TAG, msg);
				} else {
					if (mMediaPlayer != null) {
						registerListeners();
						changeInsideStatus(TMB_STATUS_PREPARED);
						syncPlay();
						changeInsideStatus(TMB_STATUS_STARTED);
					} else {
						// A head entry without a media player is started from a separate thread.
						PlayerRestartThread realRestart = new PlayerRestartThread(
								this);
						realRestart.start();
					}
				}
			}
		}
	}

	@Override
	public void start() {
		if (DBG) {
			Log.i(TAG, "start called!");
		}
		if (mIsAsynMode) {
			if (mIsPrepared) {
				startVideoPlayback();
			} else {
				changeState(2);
				prepareAsync();
			}
		}
	}

	@Override
	public void pause() {
		if (DBG) {
			Log.i(TAG, "pause called!");
		}
		changeState(4);
		mMediaPlayer.pause();
		changeInsideStatus(TMB_STATUS_PAUSED);
	}

	@Override
	public final void stop() {
		if (mIsAsynMode) {
			changeState(1);
			mMediaPlayer.stop();
			changeInsideStatus(TMB_STATUS_STOPPED);
			// Cleared so that the next start() prepares again.
			mIsPrepared = false;
		} else {
			Log.e(TAG, "Stop do nothing");
		}
	}

	@Override
	public final void release() {
		if (mIsAsynMode) {
			if (!isMediaPlayerInvalid()) {
				mMediaPlayer.release();
				mMediaPlayer = null;
				changeState(0);
				changeInsideStatus(TMB_STATUS_RELEASE);
				// Cleared so that the next createPlayer call builds a new instance. The null check
				// on mMediaPlayer makes a second release a no-op.
				TmbPlayerObj = null;
				Log.i(TAG, "-------------- TmbPlayer is closed -----------------------");
			}
		} else {
			int taskSize = TmbPlayerObjs.size();
			switch (taskSize) {
			case 1:	{
				if (this == TmbPlayerObjs.get(0)) {
					if (mMediaPlayer != null) {
						mMediaPlayer.release();
						mMediaPlayer = null;
						TmbPlayerObjs.remove(this);
						Log.i(TAG, "-------------- TmbPlayer is closed -----------------------");
					} else {
						// If the head has no media player yet, the release is retried by posting
						// MSG_DELAY_RELEASE after 20 ms.
						Message msg = mTemPlayerHandler
								.obtainMessage(MSG_DELAY_RELEASE);
						mTemPlayerHandler.sendMessageDelayed(msg, 20);
					}
				} else {
					Log.e(TAG, "Error: task size is 1 and curent task isn't equal it");

				}
				break;
			}
			case 2:
				if (this == TmbPlayerObjs.get(0)) {
					if (mMediaPlayer != null) {
						mMediaPlayer.release();
						mMediaPlayer = null;
						// Removing the head shifts the waiting player to index 0. It is then
						// started from position 0.
						TmbPlayerObjs.remove(this);
						LTTmbPlayer task = TmbPlayerObjs.get(0);
						try {
							task.start(0);
						} catch (Exception e) {
							Log.e(TAG, "Error: try to start task2 fail");
						}
					} else {
						
						Message msg = mTemPlayerHandler.obtainMessage(MSG_DELAY_RELEASE);
						mTemPlayerHandler.sendMessageDelayed(msg, 20);
					}
				} else {
					// Releasing the waiting player only takes it out of the queue, because it
					// never started.
					if (this == TmbPlayerObjs.get(1)) {
						TmbPlayerObjs.remove(this);
					} else {
						Log.e(TAG, "Error: Release a unknown TmbPlayer object");
					}
				}
				break;
			default:
				String msg = "taskSize is invalid when release: " +  taskSize;
				Log.e(TAG, msg);
			}
		}
	}

	@Override
	public final void reset() {
		// Does nothing once the player has been released.
		if (!isMediaPlayerInvalid()) {
			mMediaPlayer.reset();
			changeInsideStatus(TMB_STATUS_IDLE);
			mIsPrepared = false;
		}
	}

	@Override
	public void seekTo(int msec, int seek_mode) {
		Log.i(TAG, "seekTo msec= " + msec);
		mMediaPlayer.seekTo(msec);
	}

	@Override
	public void setDataSource(String stream) {
		Log.i(TAG, "setDataSource path= " + stream);
		try {
			// Only IllegalStateException is handled here. Other exceptions reach the caller. The
			// status moves to INITED only on success.
			mMediaPlayer.setDataSource(stream);
			changeInsideStatus(TMB_STATUS_INITED);
		} catch (IllegalStateException e) {
			handleException(e);
		}
	}

	@Override
	public final void setDisplay(SurfaceHolder sh) {
		setVideoDisplay(sh);
	}

	@Override
	public void setOnCompletionListener(TMPCPlayer.OnCompletionListener listener) {
		this.mOnCompletionListener = listener;
	}

	@Override
	public void setOnCurrentPositionListener(TMPCPlayer.OnCurrentPositionListener listener) {
		this.mOnCurrentPositionListener = listener;
	}

	@Override
	public void setOnErrorListener(TMPCPlayer.OnErrorListener listener) {
		this.mOnErrorListener = listener;
	}

	@Override
	public void setSeekMode(int mode) {
	}

	@Override
	public void setOnVideoSizeChangedListener(
			TMPCPlayer.OnVideoSizeChangedListener listener) {
		if (listener == null) {
			String msg = "Error: video_size_change_listener is null";
			Log.e(TAG, msg);
		} else {
			Log.e(TAG, "set Listner");
			mOnVideoSizeChangedListener = listener;
		}
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		if (!isMediaPlayerInvalid()) {
			mMediaPlayer.setScreenOnWhilePlaying(screenOn);
		}
	}

	@Override
	public int getCurrentPosition() {
		return (int) mMediaPlayer.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		// Only -2 triggers a query, and only in states where the player has a duration. In any
		// other state -2 is returned. For example, after onPrepared stores 120000, later calls
		// return 120000 without asking the player.
		if (mDuration >= -1) {
			return mDuration;
		} else {
			switch (mCurrentStatus) {
			case TMB_STATUS_PREPARED:
			case TMB_STATUS_STARTED:
			case TMB_STATUS_COMPLETED:
			case TMB_STATUS_STOPPED:
			case TMB_STATUS_PAUSED: {
				mDuration = (int) mMediaPlayer.getDuration();
				break;
			}
			default: {
				String msg = "Error: Can't get duration in "
						+ mCurrentStatus + "status";
				Log.e(TAG, msg);
			}
			}
		}
		return mDuration;
	}

	@Override
	public final boolean isPlaying() {
		// True as soon as start has been issued, not when frames actually appear.
		return mCurrentStatus == TMB_STATUS_STARTED;
	}

	/**
	 * Maps internal status to the outer state values. PREPARED and STARTED both give 6, RELEASE
	 * gives 0 like IDLE, and UNKNOWN gives -1.
	 */
	public final int getState() {
		int outterStatus = -1;

		switch (mCurrentStatus) {
		case TMB_STATUS_IDLE:
		case TMB_STATUS_INITED:
			outterStatus = 0;
			break;
		case TMB_STATUS_PREPARING:
			outterStatus = 2;
			break;
		case TMB_STATUS_PREPARED:
		case TMB_STATUS_STARTED:
			outterStatus = 6;
			break;
		case TMB_STATUS_SEEKING:
			outterStatus = 5;
			break;

		case TMB_STATUS_PAUSED:
			outterStatus = 4;
			break;
		case TMB_STATUS_RELEASE:
			outterStatus = 0;
			break;
		case TMB_STATUS_COMPLETED:
		case TMB_STATUS_STOPPED:
			outterStatus = 1;
			break;
		default: {
			Log.e(TAG, "Error: current status is unknowned");
		}
		}
		return outterStatus;
	}

	@Override
	public void setLooping(boolean looping) {
		mMediaPlayer.setLooping(looping);
	}

	@Override
	public boolean isLooping() {
		return mMediaPlayer.isLooping();
	}

	@Override
	public void set_BufferMode(int buffer_mode) {
		Log.w(TAG, "set_BufferMode is not supported!");
	}

	@Override
	public boolean isInPlaybackState() {
		// False once released, and in every status other than PREPARED, STARTED or PAUSED.
		boolean isPlayback = false;
		if (mMediaPlayer != null) {
			switch (mCurrentStatus) {
			case TMB_STATUS_PREPARED:
			case TMB_STATUS_STARTED:
			case TMB_STATUS_PAUSED: {
				isPlayback = true;
				break;
			}
			default: {
				String msg = "Error, Player status is invalid: "
						+ mCurrentStatus;
				Log.e(TAG, msg);

			}
			}
		}
		return isPlayback;
	}

	@Override
	public boolean isSeekable() {
		// Any duration of 0 or below, including the unfetched -2, reports the stream as not
		// seekable.
		return getDuration() > 0;
	}

	@Override
	public final boolean isPaused() {
		return TMB_STATUS_PAUSED == mCurrentStatus;
	}

	@Override
	public final boolean isPausable() {
		return getDuration() > 0;
	}

	@Override
	@Deprecated
	public final int getTPlayerState() {
		return getState();
	}

	@Override
	public void DisableHttpRangeField(boolean flag) {
		Log.w(TAG, "DisableHttpRangeField is not supported!");
	}

	@Override
	public void set_moniter(int monitor_interval) {
		Log.w(TAG, "set_moniter is not supported!");
	}
}
