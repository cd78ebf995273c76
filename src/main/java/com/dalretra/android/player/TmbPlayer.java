/*
 * Adapts the Android MediaPlayer to the TMPCPlayer API. Each overridden call either forwards to
 * the superclass engine, when mIsPlayingByMedia is false, or drives mMediaPlayer directly.
 * createPlayer_2 keeps one static async instance and reuses it through reset(). createSyncPlayer
 * keeps at most two instances in the static TmbPlayerObjs list, where only index 0 plays and
 * releasing it starts the next. MediaPlayer callbacks update mInsideStatus and the inherited state
 * field, then relay to the superclass's listener fields. In async mode the first start() calls
 * prepareAsync, and onPrepared applies any pending seek before calling start() again.
 */
package com.dalretra.android.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TmbPlayer extends
		TMPCPlayer implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnVideoSizeChangedListener {
	
	private static final String TAG = "TmbPlayer";

	// System player state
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
	/**
	 * Stays UNKNOWN only for an instance built by TmbPlayer(false), since every other constructor
	 * path sets IDLE.
	 */
	private static final int TMB_STATUS_UNKNOWN = -1;
	
	// single playerTask is singleton
	private static TmbPlayer TmbPlayerObj = null;
	// sync mode supports at most two players at the same time
	static volatile List<TmbPlayer> TmbPlayerObjs = null;
	
	/**
	 * Created only by the async constructor; sync instances start with it null, and release() sets
	 * it back to null.
	 */
	volatile MediaPlayer mMediaPlayer;
	/**
	 * Offset saved by start(int) while the player is not yet prepared; onPrepared seeks to it if
	 * it is positive and then clears it, so a later preparation does not seek again.
	 */
	private int mSeekPos = 0;
	/**
	 * Set by onPrepared and cleared by reset() and stop(); start() and start(int) use it to choose
	 * between playing at once and preparing first.
	 */
	private boolean mIsPrepared = false;
	private boolean mIsAsynMode;
	/**
	 * Set on the first rendered frame; until then onSeekComplete does not notify the listener,
	 * which hides the seek that onPrepared makes before playback.
	 */
	private boolean mIsRendered = false;
	/**
	 * Written only through changeInsideStatus; getState maps it to the superclass's state numbers.
	 */
	private volatile int mInsideStatus = TMB_STATUS_UNKNOWN;
	/**
	 * -2 means not yet read; getDuration caches any value >= -1, so a -1 reported by MediaPlayer
	 * for an unknown duration is also kept.
	 */
	private int mDuration = -2;
	/**
	 * Budget of automatic restarts in onError: each error decrements it, and the first rendered
	 * frame restores it to 3.
	 */
	private int mRetryCount = 3;
	Context mContext;
	String mUrl = null;
	/**
	 * Selects the engine for every overridden method; only initTMPCPlayer sets it to false.
	 */
	private boolean mIsPlayingByMedia = true;
	
	private String mPackageName = null;

	// Handler messages
	private static final int MSG_SYNC_CREATED = 0;
	private static final int MSG_DELAY_RELEASE = 1;
	/**
	 * release() posts MSG_DELAY_RELEASE to it with a 20 ms delay when a sync instance has no
	 * MediaPlayer yet.
	 */
	Handler mTemPlayerHandler = new TemPlayerHandler();
	
	
	/**
	 * Sync-mode constructor: it stores the arguments but creates no MediaPlayer and registers no
	 * listeners, so mMediaPlayer stays null until set elsewhere.
	 */
	private TmbPlayer(Context context, String url, SurfaceHolder holder) {
		mContext = context;
		mUrl = url;
		this.holder = holder;
		mIsAsynMode = false;
		changeInsideStatus(TMB_STATUS_IDLE);
	}

	/**
	 * With false this does nothing, leaving mIsAsynMode false and the status UNKNOWN.
	 */
	private TmbPlayer(boolean asyncMode) {
		if (asyncMode) {
			mIsAsynMode = true;
			mMediaPlayer = new MediaPlayer();
			changeInsideStatus(TMB_STATUS_IDLE);
			registerListeners();
		}
	}

	final void changeInsideStatus(int status) {
		mInsideStatus = status;
	}
	
	/**
	 * Only packageName, url and tcHolder reach the returned player; numberType, tvStation,
	 * seperatorNum and userId are passed on but not used by createPlayer_2.
	 */
	public static TMPCPlayer createPlayer(String packageName, String url, byte numberType,
			String tvStation, int seperatorNum, String userId, SurfaceHolder tcHolder)
			throws ParamaterFormatException {
		return createPlayer_2(packageName, url, numberType, tvStation, seperatorNum, userId, tcHolder);
	}

	public static TmbPlayer createPlayer_2(String packageName, String url, byte numberType,
			String tvStation, int seperatorNum, String userId, SurfaceHolder tcHolder)
			throws ParamaterFormatException {

		Log.i(TAG, "Jni_version : 16.06.14.7");
		// Both checks run, so when both arguments are missing the surface holder message, assigned
		// last, is the one thrown.
		String error = null;
		if (TextUtils.isEmpty(packageName)) {
			error = "Error: TmbPlayer need your package name";
		}
		if (tcHolder == null) {
			error = "Error: TmbPlayer need your surface holder";
		}
		
		if (null != error) {
			Log.e(TAG, error);
			throw new ParamaterFormatException(error);
		}

		// Later calls reuse the same instance after reset(). The url argument is stored on every
		// call, so on reuse the new url is set.
		if (TmbPlayerObj == null) {
			TmbPlayerObj = new TmbPlayer(true);
			TmbPlayerObj.mPackageName = packageName;
		} else {
			// reset() returns the MediaPlayer to idle so setDataSource is legal again; the package
			// name from the first call is kept.
			TmbPlayerObj.reset();
		}
		TmbPlayerObj.mUrl = url;

		// On failure the caller gets null instead of an exception, while TmbPlayerObj stays set,
		// so the next call resets it and tries again.
		try {
			TmbPlayerObj.setDataSource(TmbPlayerObj.mUrl);
		} catch (Exception e) {
			Log.e(TAG, "Set data source occurs exception");
			return null;
		}

		// holder must be set before playback because onPrepared calls holder.setFixedSize and
		// initTMPCPlayer reads holder.getSurface().
		TmbPlayerObj.holder = tcHolder;
		TmbPlayerObj.setDisplay(tcHolder);
		return TmbPlayerObj;
	}

	/**
	 * Index 0 of TmbPlayerObjs is the playing instance and index 1 the waiting one. With two
	 * already present, the new player replaces index 1, so the former waiting player leaves the
	 * list without being released. The default case is reached only if the list already holds more
	 * than two.
	 */
	public static TmbPlayer createSyncPlayer(Context context, String url,
			SurfaceHolder holder) throws Exception {
		if (null == context || null == holder || null == url) {
			throw new ParamaterFormatException("Parameters are invalid");
		}

		initTaskList();
		TmbPlayer tmbPlayer = new TmbPlayer(context, url, holder);
		int taskListSize = getTaskListSize();
		
		switch (taskListSize) {
		case 0:
		case 1:
			TmbPlayerObjs.add(tmbPlayer);
			break;
		case 2:
			synchronized (TmbPlayerObjs) {
				TmbPlayerObjs.set(1, tmbPlayer);
			}
			break;
		default:
			String errorLog = "TmbPlayer instance size exceeded two, current size: " + taskListSize;
			Log.e(TAG, errorLog);
			throw new Exception(errorLog);
		}
		return tmbPlayer;
	}
	
	private static int getTaskListSize() {
		return null == TmbPlayerObjs ? 0 : TmbPlayerObjs.size();
	}
	
	private void handleException(Exception e) {
		Log.e(TAG, "Error: tmbPlayer occurs exception: " + e.toString() + " while inside status: " + mInsideStatus);
		e.printStackTrace();
	}

	/**
	 * Switches this object to the superclass engine: it releases the system player, reinitialises
	 * the inherited fields, then sets mUrl and starts. After this every overridden method forwards
	 * to super.
	 */
	private void handlePlayByTMPC() {
		try {
			if (null == mMediaPlayer) {
				Log.e(TAG, "Error: TmbPlayer is invalid");
			} else {
				mMediaPlayer.release();
			}
			player = initTMPCPlayer(this);
			player.setDataSource(mUrl);
			player.start();
		} catch (Exception e) {
			Log.e(TAG, "Error: Use TMPCPlayer to play occurs exception");
			e.printStackTrace();
		}
	}

	/**
	 * Puts the inherited superclass fields back to fresh values before the superclass engine
	 * plays. holder must be non-null here. Sync instances reach PlayerParamater with a null
	 * package name, and if the constructor throws, param keeps its old value. If checeSeekable
	 * throws, isSeekable keeps its previous value.
	 */
	private static TMPCPlayer initTMPCPlayer(TmbPlayer tmbPlayer) {
		Log.i(TAG, "Create TMPCPlayer version: 16.06.14.7");
		tmbPlayer.mIsPlayingByMedia = false;
		tmbPlayer.initPlayer();
		
		tmbPlayer.bitmap = null;
		tmbPlayer.cmmmName = null;
		try {
			tmbPlayer.param = new PlayerParamater(tmbPlayer.mPackageName, tmbPlayer.mUrl, (byte) 0,
					null, 0, null);
		} catch (ParamaterFormatException e) {
			e.printStackTrace();
		}
		
		tmbPlayer.rawHeight = 0;
		tmbPlayer.rawWidth = 0;
		// 1 is the same value that onCompletion and stop() write, and getState maps STOPPED and
		// COMPLETED to it.
		tmbPlayer.state = 1;
		tmbPlayer.surface = tmbPlayer.holder.getSurface();
		tmbPlayer.hasBeenDes = 0;
		tmbPlayer.isRtsp = false;
		try {
			tmbPlayer.isSeekable = tmbPlayer.checeSeekable(tmbPlayer.mUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tmbPlayer.m_sPlayUrl = tmbPlayer.mUrl;
		tmbPlayer.isInitiated = false;
		tmbPlayer.isStarted = false;
		
		return tmbPlayer;
	}

	private static void initTaskList() {
		if (null == TmbPlayerObjs) {
			TmbPlayerObjs = new ArrayList<TmbPlayer>();
		}
	}
	
	private boolean isMediaPlayerInvalid() {
		return null == mMediaPlayer;
	}

	private boolean isStated() {
		return isStarted;
	}

	/**
	 * The prepared listener is registered only in async mode; in sync mode start(int) marks the
	 * player PREPARED and starts it without waiting for a callback.
	 */
	final void registerListeners() {
		if (null == mMediaPlayer) {
			Log.e(TAG, "Can't register listener by system player is null");
		} else {
			mMediaPlayer.setOnBufferingUpdateListener(this);
			mMediaPlayer.setOnCompletionListener(this);
			mMediaPlayer.setOnVideoSizeChangedListener(this);
			mMediaPlayer.setOnSeekCompleteListener(this);
			mMediaPlayer.setOnErrorListener(this);
			mMediaPlayer.setOnInfoListener(this);
			if (mIsAsynMode) {
				mMediaPlayer.setOnPreparedListener(this);
			}
		}
	}

	private void setVideoDisplay(SurfaceHolder holder) {
		if (!isMediaPlayerInvalid()) {
			mMediaPlayer.setDisplay(holder);
		}
	}

	/**
	 * The state value 6 set here matches what getState reports for STARTED, so State() and
	 * getState agree on both paths.
	 */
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

	/**
	 * This and the feature overrides that follow act only when the superclass engine is active; on
	 * the media path they do nothing or log a warning.
	 */
	@Override
	public void ClearVideoSurface() {
		if (!mIsPlayingByMedia) {
			super.ClearVideoSurface();
		}
	}

	@Override
	public void DisableHttpRangeField(boolean disable) {
		if (!mIsPlayingByMedia) {
			super.DisableHttpRangeField(disable);
		} else {
			Log.w(TAG, "DisableHttpRangeField is not supported!");
		}
	}

	@Override
	public void EnableAccelerateVideoRender(int width) {
		if (!mIsPlayingByMedia) {
			super.EnableAccelerateVideoRender(width);
		}
	}

	@Override
	public final void SetDisplayOutside(boolean isOut) {
		if (!mIsPlayingByMedia) {
			super.SetDisplayOutside(isOut);
		}
	}

	@Override
	public void SetInstantMode(boolean enableInstant, int enableHtpp) {
		if (!mIsPlayingByMedia) {
			super.SetInstantMode(enableInstant, enableHtpp);
		} else {
			Log.w(TAG, "SetInstantMode is not supported!");
		}
	}

	@Override
	public void SetPsdNum(int typepsd) {
		if (!mIsPlayingByMedia) {
			super.SetPsdNum(typepsd);
		} else {
			Log.w(TAG, "SetPsdNum not supported!");
		}
	}

	@Override
	public void SetShouldBufferTime(int milliseconds) {
		if (!mIsPlayingByMedia) {
			super.SetShouldBufferTime(milliseconds);
		}
	}

	@Override
	public void StartRecord(String recordPath, int recordSize) {
		if (!mIsPlayingByMedia) {
			super.StartRecord(recordPath, recordSize);
		} else {
			Log.w(TAG, "StartRecord is not supported!");
		}
	}

	@Override
	public int State() {
		// On the media path this returns the inherited state field that changeState keeps current.
		return !mIsPlayingByMedia ? super.State() : state;
	}

	@Override
	public void StopRecord() {
		if (!mIsPlayingByMedia) {
			super.StopRecord();
		} else {
			Log.w(TAG, "StopRecord is not supported!");
		}
	}

	/**
	 * The inherited state field is updated on both playback paths.
	 */
	@Override
	protected final void changeState(int nextState) {
		state = nextState;
	}

	@Override
	public void disableHardwareCodec(int never) {
		if (!mIsPlayingByMedia) {
			super.disableHardwareCodec(never);
		} else {
			Log.w(TAG, "disableHardwareCodec is not supported");
		}
	}

	@Override
	public int getAlreadyBufferTime() {
		return !mIsPlayingByMedia ? super.getAlreadyBufferTime() : 0;
	}

	@Override
	public int getCurProgramNum() {
		int retval = 0;
		if (!mIsPlayingByMedia) {
			retval = super.getCurProgramNum();
		} else {
			Log.w(TAG, "getCurProgramNum is not supported!");
		}
		return retval;
	}

	@Override
	public int getCurrentPosition() {
		return !mIsPlayingByMedia ? super.getCurrentPosition() : mMediaPlayer
				.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		// Example: called while PREPARING before onPrepared, it logs, leaves mDuration at -2 and
		// returns -2, so isPausable and isSeekable report false. Once onPrepared stores 90000,
		// later calls return 90000 without asking MediaPlayer.
		int retval = -1;
		if (!mIsPlayingByMedia) {
			retval = super.getDuration();
		} else {
			if (mDuration >= -1) {
				retval = mDuration; // return last duration
			} else {
				switch (mInsideStatus) {
				case TMB_STATUS_PREPARED:
				case TMB_STATUS_STARTED:
				case TMB_STATUS_PAUSED:
				case TMB_STATUS_COMPLETED:
				case TMB_STATUS_STOPPED:
					mDuration = mMediaPlayer.getDuration();
					break;
				default:
					Log.e(TAG, "Error: Can't get duration in " + mInsideStatus + "status");
					break;
				}
				retval = mDuration;
			}
		}
		return retval;
	}

	@Override
	public MediaInfo getMediaInfo() {
		return !mIsPlayingByMedia ? super.getMediaInfo() : mediaState;
	}

	@Override
	public int getNetworkSpeed() {
		return !mIsPlayingByMedia ? super.getNetworkSpeed() : 0;
	}

	@Override
	public int getNetworkTraffic() {
		return !mIsPlayingByMedia ? super.getNetworkTraffic() : 0;
	}

	@Override
	public int getProgramNum() {
		return !mIsPlayingByMedia ? super.getProgramNum() : 0;
	}

	@Override
	public String getProgramsTag() {
		return !mIsPlayingByMedia ? super.getProgramsTag() : null;
	}

	@Override
	public short[] getPsdInfo() {
		return !mIsPlayingByMedia ? super.getPsdInfo() : null;
	}

	@Override
	public int getRawPicture888(int[] pixels) {
		int retval = -1;
		if (!mIsPlayingByMedia) {
			retval = super.getRawPicture888(pixels);
		} else {
			Log.w(TAG, "getRawPicture888 is not supported!");
		}
		return retval;
	}

	public final int getState() {
		int retval = -1;
		if (!mIsPlayingByMedia) {
			// Calls super.getTPlayerState directly, because the override of getTPlayerState calls
			// back into this method.
			retval = super.getTPlayerState();
		} else {
			// Map the system player status to the TMPCPlayer state values
			switch (mInsideStatus) {
			case TMB_STATUS_IDLE:
			case TMB_STATUS_INITED:
			case TMB_STATUS_RELEASE:
				retval = 0;
				break;
			case TMB_STATUS_PREPARING:
			case TMB_STATUS_PREPARED:
				retval = 2;
				break;
			case TMB_STATUS_SEEKING:
				retval = 5;
				break;
			case TMB_STATUS_STARTED:
				retval = 6;
				break;
			case TMB_STATUS_PAUSED:
				retval = 4;
				break;
			case TMB_STATUS_COMPLETED:
			case TMB_STATUS_STOPPED:
				retval = 1;
				break;
			default:
				Log.e(TAG, "Error: current status is unknowned");
				break;
			}
		}
		return retval;
	}

	@Override
	@Deprecated
	public final int getTPlayerState() {
		return getState();
	}

	@Override
	public int getVideoHeight() {
		return !mIsPlayingByMedia ? super.getVideoHeight() : mMediaPlayer
				.getVideoHeight();
	}

	@Override
	public int getVideoWidth() {
		return !mIsPlayingByMedia ? super.getVideoWidth() : mMediaPlayer
				.getVideoWidth();
	}

	@Override
	public boolean isLooping() {
		return !mIsPlayingByMedia ? super.isLooping() : mMediaPlayer
				.isLooping();
	}

	@Override
	public final boolean isPausable() {
		// A duration of 0, -1 or -2 makes the stream not pausable, which covers media whose length
		// MediaPlayer cannot report.
		return !mIsPlayingByMedia ? super.isPausable() : getDuration() > 0;
	}

	@Override
	public final boolean isPlaying() {
		// Based only on the status mirror, so it follows what this class last recorded rather than
		// asking MediaPlayer.
		return !mIsPlayingByMedia ? super.isPlaying() : TMB_STATUS_STARTED == mInsideStatus;
	}

	@Override
	public boolean isSeekable() {
		return !mIsPlayingByMedia ? super.isSeekable() : getDuration() > 0;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.i(TAG, "onCompletion called!");
		
		// isStarted is cleared so the flag that start(int) sets does not outlive the finished
		// playback.
		isStarted = false;
		changeState(1);
		changeInsideStatus(TMB_STATUS_COMPLETED);
		if (mOnCompletionListener != null) {
			mOnCompletionListener.onCompletion(this);
		}
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e(TAG, "Error: TmbPlayer is error, errorID: " + what + " ,more info:" + extra);
		changeInsideStatus(TMB_STATUS_ERROR);
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Log.e(TAG, "MEDIA_ERROR_UNKNOWN");
			// The check runs before the decrement below, so code 8 reaches the listener only when
			// the retries were already used up before this error.
			if (mRetryCount < 0) {
				if (null != mOnErrorListener) {
					mOnErrorListener.onError(this, 8, extra);
				}
			}
			break;
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			Log.e(TAG, "MEDIA_ERROR_SERVER_DIED");
			if (mOnErrorListener != null) {
				mOnErrorListener.onError(this, 27, extra);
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
		case Integer.MIN_VALUE: // system error
			Log.e(TAG, "System Error");
			break;
		case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
			Log.e(TAG, "Timeout Error");
			break;
		default:
			Log.e(TAG, "Default error id");
			break;
		}
		
		// Retry playback until the retry count is used up
		if (--mRetryCount >= 0) {
			reset();
			try {
				setDataSource(mUrl);
				start();
			} catch (Exception e) {
				Log.e(TAG, "Error: TmbPlayer set data source occurs exception, url: " + mUrl);
				e.printStackTrace();
				// The nested call decrements the count again, so this recursion stops once the
				// count drops below zero.
				onError(null, -1024, -1);
			}
		} else {
			// A -1004 in either argument only adds a log line; the listener receives code 6 in
			// both branches.
			if (-1004 == extra || -1004 == what) {
				Log.e(TAG, "Error: Stream IO is invalid");
				if (null != mOnErrorListener) {
					mOnErrorListener.onError(this, 6, extra);
				}
			} else {
				if (null != mOnErrorListener) {
					mOnErrorListener.onError(this, 6, extra);
				}
			}
		}
		
		return true;
	}
	
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		Log.i(TAG, "onInfo: what = " + what + " extra = " + extra);
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
			Log.e(TAG, "MEDIA_INFO_BAD_INTERLEAVING");
			break;
		case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
			Log.i(TAG, "MEDIA_INFO_NOT_SEEKABLE");
			break;
		case MediaPlayer.MEDIA_INFO_UNKNOWN:
			Log.e(TAG, "MEDIA_INFO_UNKNOWN");
			break;
		case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
			Log.i(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			Log.i(TAG, "MEDIA_INFO_BUFFERING_START");
			Log.i(TAG, "w=" + mMediaPlayer.getVideoWidth() + " h=" + mMediaPlayer.getVideoHeight());
			if (mOnBufferingUpdateListener != null
					&& state >= 3) {
				mOnBufferingUpdateListener.onBufferingBegin(this);
				changeState(5);
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			Log.i(TAG, "MEDIA_INFO_BUFFERING_END");
			// The state returns to 6 on any buffering end, whether or not a begin was reported.
			changeState(6);
			break;
		case 703:
			// Logs the raw code without further handling.
			Log.e(TAG, what + ": what=" + what + " extra=" + extra);
			break;
		case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
			// Restores the retry budget once frames render, so the three retries count from the
			// last successful playback.
			mRetryCount = 3;
			mIsRendered = true;
			if (null != mOnBufferingUpdateListener) {
				mOnBufferingUpdateListener.onBufferingComplete(this);
			}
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
		}
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Status and mDuration are stored first so getDuration answers straight from the cache.
		// mIsPrepared is set before start(), so start() takes the direct playback branch instead
		// of calling prepareAsync again. A pending seek is applied before playback begins.
		changeInsideStatus(TMB_STATUS_PREPARED);
		int width = mp.getVideoWidth();
		int height = mp.getVideoHeight();
		
		Log.i(TAG, String.format(null, 
				"Video width: %d, height: %d, duration: %d", 
				new Object[]{width, height, mp.getDuration()}));
		
		mDuration = mp.getDuration();
		holder.setFixedSize(width, height);
		mIsPrepared = true;
		try {
			if (mSeekPos > 0) {
				seekTo(mSeekPos, 0);
				mSeekPos = 0;
			}
			start();
		} catch (OperationException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		Log.i(TAG, "onSeekComplete!");
		if (mIsRendered && mOnSeekCompleteListener != null) {
			mOnSeekCompleteListener.onSeekComplete(this);
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.i(TAG, "onVideoSizeChanged width=" + width + " height=" + height);
		// A size of 0 means MediaPlayer does not yet know the dimensions, so listeners receive
		// only real sizes.
		if (width == 0 || height == 0) {
			Log.e(TAG, "invalid video width(" + width + ") or height(" + height + ")");
			return;
		}
		
		if (null != mOnVideoSizeChangedListener) {
			mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
		}
	}

	@Override
	public void pause() throws OperationException {
		Log.i(TAG, "pause called!");
		if (!mIsPlayingByMedia) {
			super.pause();
		} else {
			// The state 4 written here matches what getState reports for PAUSED.
			changeState(4);
			mMediaPlayer.pause();
			changeInsideStatus(TMB_STATUS_PAUSED);
		}
	}

	@Override
	public void prepare() {
		Log.i(TAG, "prepare called!");
		if (!mIsPlayingByMedia) {
			super.prepare();
		} else {
			// A blocking prepare whose exceptions are only printed; neither mInsideStatus nor
			// mIsPrepared changes here.
			try {
				mMediaPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void prepareAsync() {
		Log.i(TAG, "prepareAsync called!");
		if (!mIsPlayingByMedia) {
			super.prepareAsync();
		} else {
			// The result arrives later in onPrepared.
			mMediaPlayer.prepareAsync();
			changeInsideStatus(TMB_STATUS_PREPARING);
		}
	}

	@Override
	public final void release() {
		if (!mIsPlayingByMedia) {
			super.release();
			TmbPlayerObj = null;
		} else {
			if (mIsAsynMode) {
				if (!isMediaPlayerInvalid()) {
					mMediaPlayer.release();
					mMediaPlayer = null;
					changeState(0);
					changeInsideStatus(TMB_STATUS_RELEASE);
					TmbPlayerObj = null;
					Log.i(TAG, "-------------- TmbPlayer is closed -----------------------");
				}
			} else {
				// Relies on TmbPlayerObjs existing, which createSyncPlayer ensures before any sync
				// instance is made.
				int taskSize = TmbPlayerObjs.size();
				switch (taskSize) {
				case 1:
					if (this == TmbPlayerObjs.get(0)) {
						if (null != mMediaPlayer) {
							mMediaPlayer.release();
							mMediaPlayer = null;
							TmbPlayerObjs.remove(0);
							Log.i(TAG, "-------------- TmbPlayer is closed -----------------------");
						} else {
							Message msg = mTemPlayerHandler.obtainMessage(MSG_DELAY_RELEASE);
							mTemPlayerHandler.sendMessageDelayed(msg, 20);
						}
					} else {
						Log.e(TAG, "Error: task size is 1 and curent task isn't equal it");
					}
					break;
				case 2:
					if (this == TmbPlayerObjs.get(0)) {
						if (null != mMediaPlayer) {
							mMediaPlayer.release();
							mMediaPlayer = null;
							TmbPlayerObjs.remove(0);
							TmbPlayer tmbPlayer2 = TmbPlayerObjs.get(0);
							try {
								tmbPlayer2.start(0);
							} catch (Exception e) {
								Log.e(TAG, "Error: try to start task2 fail");
							}
						} else {
							Message msg = mTemPlayerHandler.obtainMessage(MSG_DELAY_RELEASE);
							mTemPlayerHandler.sendMessageDelayed(msg, 20);
						}
					} else if (this == (TmbPlayerObjs.get(1))) {
						TmbPlayerObjs.remove(1);
					} else {
						Log.e(TAG, "Error: Release a unknown TmbPlayer object");
					}
					break;
				default:
					Log.e(TAG, "taskSize is invalid when release: " + taskSize);
					break;
				}
			}
		}
	}

	@Override
	public final void reset() {
		// Does nothing when the player was released; otherwise it clears mIsPrepared, so the next
		// start() prepares again.
		if (!isMediaPlayerInvalid()) {
			mMediaPlayer.reset();
			changeInsideStatus(TMB_STATUS_IDLE);
			mIsPrepared = false;
		}
	}

	@Override
	public void seekTo(int milliseconds, int opt)
			throws OperationException {
		Log.i(TAG, "seekTo msec= " + milliseconds);
		if (!mIsPlayingByMedia) {
			super.seekTo(milliseconds, opt);
		} else {
			// The position is in milliseconds, and the seek mode in opt has no effect on this
			// path.
			mMediaPlayer.seekTo(milliseconds); // opt is not supported
		}
	}

	@Override
	public void setCurProgramNum(int programNum) {
		if (!mIsPlayingByMedia) {
			super.setCurProgramNum(programNum);
		} else {
			Log.w(TAG, "setCurProgramNum is not supported!");
		}
	}

	@Override
	public void setDataSource(String path) throws IOException {
		Log.i(TAG, "setDataSource path= " + path);
		if (!mIsPlayingByMedia) {
			super.setDataSource(path);
		} else {
			try {
				mMediaPlayer.setDataSource(path);
				changeInsideStatus(TMB_STATUS_INITED);
			} catch (IllegalStateException e) {
				handleException(e);
			}
		}
	}

	@Override
	public final void setDisplay(SurfaceHolder sh) {
		super.setDisplay(sh);
		setVideoDisplay(sh);
	}

	@Override
	public void setLooping(boolean looping) {
		if (!mIsPlayingByMedia) {
			super.setLooping(looping);
		} else {
			mMediaPlayer.setLooping(looping);
		}
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		if (!mIsPlayingByMedia) {
			super.setOnCompletionListener(listener);
		} else {
			mOnCompletionListener = listener;
		}
	}

	@Override
	public void setOnCurrentPositionListener(
			OnCurrentPositionListener listener) {
		if (!mIsPlayingByMedia) {
			super.setOnCurrentPositionListener(listener);
		} else {
			mOnCurrentPositionListener = listener;
		}
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		if (!mIsPlayingByMedia) {
			super.setOnErrorListener(listener);
		} else {
			mOnErrorListener = listener;
		}
	}

	@Override
	public void setOnRecodeListener(OnRecodeListener listener) {
		if (!mIsPlayingByMedia) {
			super.setOnRecodeListener(listener);
		} else {
			mOnRecodeListener = listener;
		}
	}

	@Override
	public void setOnVideoSizeChangedListener(
			OnVideoSizeChangedListener listener) {
		// A null listener is ignored, so a listener once set cannot be cleared through this
		// method.
		if (null == listener) {
			Log.e(TAG, "Error: video_size_change_listener is null");
		} else {
			Log.e(TAG, "set Listner");
			mOnVideoSizeChangedListener = listener;
		}
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		if (null != holder) {
			holder.setKeepScreenOn(screenOn);
		}
		if (!isMediaPlayerInvalid()) {
			mMediaPlayer.setScreenOnWhilePlaying(screenOn);
		}
	}
	
	@Override
	public void setSeekMode(int isAccurate) {
		if (!mIsPlayingByMedia) {
			super.setSeekMode(isAccurate);
		} else {
			// Not support
		}
	}

	@Override
	public void set_BufferMode(int bufferMode) {
		if (!mIsPlayingByMedia) {
			super.set_BufferMode(bufferMode);
		} else {
			Log.w(TAG, "set_BufferMode is not supported!");
		}
	}

	@Override
	public void set_BufferTime(int ms) {
		if (!mIsPlayingByMedia) {
			super.set_BufferTime(ms);
		} else {
			// Not support
		}
	}

	@Override
	public void set_LinkType(int linkType) {
		if (!mIsPlayingByMedia) {
			super.set_LinkType(linkType);
		} else {
			// Not support
		}
	}

	@Override
	public void set_moniter(int moniter) {
		if (!mIsPlayingByMedia) {
			super.set_moniter(moniter);
		} else {
			Log.w(TAG, "set_moniter is not supported!");
		}
	}

	@Override
	public void start() throws OperationException {
		Log.i(TAG, "start called!");
		if (!mIsPlayingByMedia) {
			super.start();
		} else {
			if (mIsAsynMode) {
				if (mIsPrepared) {
					startVideoPlayback();
				} else {
					changeState(2);
					prepareAsync();
				}
			}
		}
	}

	@Override
	public void start(int secondOffset) throws OperationException {
		Log.i(TAG, "start " + secondOffset);
		if (!mIsPlayingByMedia) {
			super.start(secondOffset);
		} else {
			if (mIsAsynMode) {
				if (secondOffset < 0) {
					mMediaPlayer.start();
					changeInsideStatus(TMB_STATUS_STARTED);
				} else {
					if (mIsPrepared) {
						if (secondOffset > 0) {
							seekTo(secondOffset, 0);
						}
						startVideoPlayback();
					} else {
						mSeekPos = secondOffset;
						mMediaPlayer.prepareAsync();
					}
					// Set even when the player is still preparing, so it marks the start request
					// rather than actual playback.
					isStarted = true;
				}
			} else {
				if (secondOffset < 0) {
					mMediaPlayer.start();
					changeInsideStatus(TMB_STATUS_STARTED);
				} else if (this == TmbPlayerObjs.get(0)) {
					if (null != mMediaPlayer) {
						registerListeners();
						changeInsideStatus(TMB_STATUS_PREPARED);
						syncPlay();
						changeInsideStatus(TMB_STATUS_STARTED);
					} else {
						new SyncPlayerThread(this).start();
					}
				} else {
					Log.d(TAG, "Try to start non-first task, delay to the first task finished");
				}
				
			}
		}
	}
	
	@Override
	public final void stop() {
		if (!mIsPlayingByMedia) {
			try {
				super.stop();
			} catch (OperationException e) {
				e.printStackTrace();
			}
		} else {
			if (mIsAsynMode) {
				changeState(1);
				mMediaPlayer.stop();
				changeInsideStatus(TMB_STATUS_STOPPED);
				mIsPrepared = false;
				if (screenOnWhilePlaying && null != holder) {
					holder.setKeepScreenOn(false);
				}
			} else {
				Log.e(TAG, "Stop do nothing");
			}
		}
	}
}
