package com.lanvezo.app.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvezo.app.bestvtracker.BestvLiveSessionTrackerDao;
import com.lanvezo.app.bestvtracker.BestvVideoSessionTrackerDao;
import com.lanvezo.app.download.DownloadTask;
import com.lanvezo.app.eguantracker.EguanTrackerDao;
import com.lanvezo.app.login.BestvClientSdk;
import com.lanvezo.app.login.BestvVideoUrlInfo;
import com.lanvezo.app.util.CipherHelper;
import com.lanvezo.app.util.HttpRequestTool;
import com.lanvezo.app.videotracker.IRVideoTrackerDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import io.vov.vitamio.MediaPlayer;

/**
 * The SDK's player view. StartPlay(vid, fdn) / StartPlayLive(tid) fetch the stream URL through
 * BestvClientSdk, then play it in a Vitamio MediaPlayer; events go to the VideoViewListener set with
 * setPlayerEventListner. An ad (image or cached video) may show before the main video.
 */
public class VideoViewShell extends FrameLayout {
    /** Set by SdkInitTask once the SDK is ready. */
    public static Boolean IsInitialized = false;
    static InitShellApplicationContextListener gListenr = null;
    /** Retries after player errors, shared by every shell (see ErrorRetryForwarder). */
    static int error_retry_times = 0;

    /** Starts the SDK's initialisation; the listener hears the result on the main thread. */
    public static void InitShellApplicationContext(Context context, InitShellApplicationContextListener listener) {
        gListenr = listener;
        new SdkInitTask(context.getApplicationContext(), true, true).execute();
    }

    public static boolean IsInitializedComplete() {
        return IsInitialized;
    }

    Context mContext;
    AdMessageHandler mHandler;
    MediaPlayer mPlayer;
    VideoViewListener mPlayerEventListner;
    final TaskManager _taskManager = new TaskManager();
    private final SurfaceView surfaceView;
    ViewGroup adView;

    // ad: image or video, its click target and display reports
    String adImageUrl;
    String adVideoUrl;
    String adClickUrl;
    List<String> adDisplayCallbackUrl = new ArrayList<String>();
    String adVideoFilePath;
    boolean showAd = false;
    boolean isShownAd = false;
    boolean isAdClickedAndWaitForStartPlay = false;
    private boolean isVideoAdPlaying = false;

    // main video
    String mUrl = "";
    ArrayList<BestvVideoUrlInfo> mUrlList;
    int mErrorCode = 0;
    long playedTime = 0;
    long debug_playurl_request_start = 0;
    boolean isStop = true;
    boolean isPaused = false;
    boolean isPrepared = false;
    boolean isPreBuffering = false;
    boolean isCompletion = false;
    boolean isStreamingFetched = false;
    boolean isSuspend = false;
    long suspendPosition = 0;
    boolean isLiveStreamMode = false;
    long video_duration_msec = 0;
    boolean livePlay = false;
    boolean localFileMode = false;
    int lastDownloadRateUpdateValue = 0;
    boolean isReplayAndSeekingComplete = false;
    boolean isEnableVideoReconneting = true;
    private long mediaStartTime = 0;

    public VideoViewShell(Context context) {
        this(context, null);
    }

    public VideoViewShell(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mHandler = new AdMessageHandler(this, this);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adView = new FrameLayout(context);
        adView.setVisibility(GONE);
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnTouchListener(new VideoTouchForwarder(this));
        IRVideoTrackerDao.SetCallback(new TrackerCallbackForwarder(this));
    }

    public void setPlayerEventListner(VideoViewListener listener) {
        mPlayerEventListner = listener;
    }

    /** Plays an on-demand video: vid and its asset code fdn_code. */
    public void StartPlay(String vid, String fdncode) {
        beginSession(false);
        BestvVideoSessionTrackerDao.ResetSession(vid, fdncode);
        IRVideoTrackerDao.onNewVideoStart(vid);
        if (!BestvClientSdk.getInstance().StartGetVideoUrl(vid, fdncode, new VideoUrlCallback(this))) {
            mErrorCode = BestvClientSdk.ERROR_DEVICE_INVALID;
            processPlayUrl(false);
        }
    }

    /** Plays a live channel. */
    public void StartPlayLive(String tid) {
        beginSession(true);
        IRVideoTrackerDao.onNewVideoStart(tid);
        if (!BestvClientSdk.getInstance().StartGetTvUrl(tid, new PlayUrlCallback(this))) {
            mErrorCode = BestvClientSdk.ERROR_DEVICE_INVALID;
            processPlayUrl(false);
        }
    }

    private void beginSession(boolean live) {
        stop();
        isStop = false;
        isPaused = false;
        isCompletion = false;
        isStreamingFetched = false;
        isReplayAndSeekingComplete = false;
        isShownAd = false;
        isAdClickedAndWaitForStartPlay = false;
        livePlay = live;
        localFileMode = false;
        mUrl = "";
        mUrlList = null;
        mErrorCode = 0;
        playedTime = 0;
        mediaStartTime = 0;
        video_duration_msec = 0;
        EguanTrackerDao.onNewVideoStart();
        debug_playurl_request_start = System.currentTimeMillis();
        mHandler.sendEmptyMessage(10000);
        mHandler.sendEmptyMessageDelayed(10010, 3 * 1000);
    }

    /** The stream URL request finished (mUrl, mErrorCode set by the callbacks); a failed one leaves the player stopped. */
    void processPlayUrl(boolean ok) {
        if (isStop) {
            return;
        }
        if (!ok || mUrl == null || mUrl.length() == 0) {
            if (!livePlay) {
                BestvVideoSessionTrackerDao.ErrorUrl(mErrorCode);
            }
            player_control_stop();
            isStop = true;
            if (mPlayerEventListner != null) {
                mPlayerEventListner.onError(2001, mErrorCode);
            }
            return;
        }
        IRVideoTrackerDao.onVideoUrl(mUrl);
        EguanTrackerDao.onVideoUrl(mUrl);
        if (!isVideoAdPlaying) {
            mHandler.sendEmptyMessage(10030);
        }
    }

    /** The ad is over (or failed): play the main video, or wait for its URL. */
    void startPlayVideoOrWaitingForUrl() {
        showAd = false;
        isVideoAdPlaying = false;
        adView.removeAllViews();
        adView.setVisibility(GONE);
        if (isStop || mUrl == null || mUrl.length() == 0) {
            return;
        }
        if (isPrepared && mPlayer != null) {
            if (!isPaused) {
                mPlayer.a();
            }
        } else {
            mHandler.sendEmptyMessage(10030);
        }
    }

    void showAdBegin() {
        if (mPlayerEventListner != null) {
            mPlayerEventListner.onAdBegin();
        }
    }

    /** Message 10000: shows the image ad, or starts caching the video ad. */
    void handleShowAd() {
        if (adImageUrl != null && adImageUrl.length() > 0) {
            showAd = true;
            ImageView image = new ImageView(mContext);
            adView.removeAllViews();
            adView.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adView.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(adImageUrl, image, new AdLoadingListener(this));
        } else if (adVideoUrl != null && adVideoUrl.length() > 0) {
            showAd = true;
            DownloadTask task = DownloadTask.createDownloadTask(CipherHelper.encryptMD5(adVideoUrl), adVideoUrl, "mp4");
            if (task == null) {
                startPlayVideoOrWaitingForUrl();
                return;
            }
            task.SetDownloadEventListener(new AdDownloadListener(this));
            task.SetDownloadTimeout(10 * 1000, true);
            task.Start();
        }
    }

    /** Message 10040: plays the cached ad video in the player. */
    void StartPlayVideoAd() {
        if (isStop) {
            return;
        }
        isVideoAdPlaying = true;
        player_control_init();
        mPlayer.setOnPreparedListener(new AdPreparedListener(this));
        mPlayer.setOnErrorListener(new AdPlayErrorForwarder(this));
        mPlayer.setOnCompletionListener(new io.vov.vitamio.d() {
            @Override
            public void a(MediaPlayer mp) {
                player_control_stop();
                if (mPlayerEventListner != null) {
                    mPlayerEventListner.onAdEnd();
                }
                startPlayVideoOrWaitingForUrl();
            }
        });
        mPlayer.setDataSource(adVideoFilePath);
        mPlayer.prepareAsync();
    }

    /** Message 10050: the ad could not be had. */
    void CancelPlayVideoAd() {
        startPlayVideoOrWaitingForUrl();
    }

    /** A tap on the ad: open its target and wait for the user to come back. */
    void processAdClick() {
        if (adClickUrl == null || adClickUrl.length() == 0) {
            return;
        }
        isAdClickedAndWaitForStartPlay = true;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adClickUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /** Message 10010, every 3 s: the trackers' heartbeat while playing. */
    void handleCheckStatus() {
        if (!isStop && isPrepared && !isPaused && mPlayer != null) {
            playedTime = mPlayer.getCurrentPosition();
            IRVideoTrackerDao.onVideoAliveTimerTick(playedTime);
        }
    }

    void playing_error_processing() {
        if (!livePlay) {
            BestvVideoSessionTrackerDao.ErrorPlay(mUrl);
        }
        player_control_stop();
        if (mPlayerEventListner != null) {
            mPlayerEventListner.onError(2002, mErrorCode);
        }
    }

    void player_control_setMediaStartTime(long msec) {
        mediaStartTime = msec;
    }

    void player_control_init() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        isPrepared = false;
        mPlayer = new MediaPlayer(mContext);
        mPlayer.setDisplay(surfaceView.getHolder());
        final VitamioPreparedForwarder prepared = new VitamioPreparedForwarder(this);
        mPlayer.setOnPreparedListener(new io.vov.vitamio.h() {
            @Override
            public void a(MediaPlayer mp) {
                prepared.a(mp);
                if (mediaStartTime > 0 && !isLiveStreamMode) {
                    mp.seekTo(mediaStartTime);
                }
                mediaStartTime = 0;
            }
        });
        mPlayer.setOnCompletionListener(new VitamioCompletionForwarder(this));
        mPlayer.setOnErrorListener(new ErrorRetryForwarder(this));
        mPlayer.setOnInfoListener(new VitamioInfoForwarder(this));
        mPlayer.setOnBufferingUpdateListener(new VitamioBufferingForwarder(this));
        mPlayer.setOnSeekCompleteListener(new VitamioSeekCompleteForwarder(this));
    }

    void setUrl(String url) {
        mPlayer.setDataSource(url);
    }

    void start_player() {
        isPreBuffering = true;
        mPlayer.prepareAsync();
    }

    void player_control_pause() {
        if (mPlayer != null) {
            mPlayer.b();
        }
    }

    /** Resumes a prepared player, or opens the stream again from the last position. */
    void player_control_play() {
        if (mPlayer != null && isPrepared) {
            mPlayer.a();
        } else if (mUrl != null && mUrl.length() > 0) {
            player_control_setMediaStartTime(playedTime);
            player_control_init();
            setUrl(mUrl);
            start_player();
        }
    }

    void player_control_stop() {
        if (mPlayer != null) {
            if (isPrepared) {
                playedTime = mPlayer.getCurrentPosition();
            }
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        isPrepared = false;
        isPreBuffering = false;
    }

    public void pause() {
        if (isStop || isPaused) {
            return;
        }
        isPaused = true;
        player_control_pause();
        IRVideoTrackerDao.onVideoPaused();
        EguanTrackerDao.onVideoPaused();
        if (!livePlay) {
            BestvVideoSessionTrackerDao.VPause();
        }
    }

    /** Resumes after pause; when stopped, plays the last stream again. */
    public void play() {
        if (isStop) {
            if (mUrl != null && mUrl.length() > 0) {
                isStop = false;
                isPaused = false;
                mHandler.sendEmptyMessage(10030);
            }
            return;
        }
        if (isPaused) {
            isPaused = false;
            if (!showAd) {
                player_control_play();
            } else if (isVideoAdPlaying && mPlayer != null) {
                mPlayer.a();
            }
            IRVideoTrackerDao.onVideoPlay();
            EguanTrackerDao.onVideoPlay();
            if (!livePlay) {
                BestvVideoSessionTrackerDao.VPlay();
            }
        }
    }

    public void stop() {
        if (isStop) {
            return;
        }
        boolean wasPrepared = isPrepared;
        isStop = true;
        isPaused = false;
        showAd = false;
        isVideoAdPlaying = false;
        mHandler.removeCallbacksAndMessages(null);
        player_control_stop();
        adView.removeAllViews();
        adView.setVisibility(GONE);
        if (wasPrepared) {
            long playId = IRVideoTrackerDao.onVideoEnd();
            EguanTrackerDao.onVideoEnd();
            if (livePlay) {
                BestvLiveSessionTrackerDao.VEnd(playId);
            } else {
                BestvVideoSessionTrackerDao.VEnd(playId);
            }
        }
    }

    public void release() {
        stop();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void seekTo(int msec) {
        if (mPlayer != null && isPrepared && !isLiveStreamMode) {
            mPlayer.seekTo(msec);
        }
    }

    public long getCurrentPosition() {
        return mPlayer != null && isPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return video_duration_msec;
    }

    public void SetReplayingWhileError(boolean enable) {
        isEnableVideoReconneting = enable;
    }

    public boolean IsStop() {
        return isStop;
    }

    public boolean IsPaused() {
        return isPaused;
    }

    public boolean IsPlayerStop() {
        return IsStop();
    }

    public boolean IsPlayerPaused() {
        return IsPaused();
    }

    public boolean IsPlayerPrepared() {
        return isPrepared;
    }

    public boolean IsPlayerBuffering() {
        return isPreBuffering;
    }

    public boolean IsLiveStreamMode() {
        return isLiveStreamMode;
    }

    public boolean IsShowAd() {
        return showAd;
    }

    /** Sends tracker requests to the service, off the main thread. */
    static class TaskManager {
        void getContent(final String type, final String request) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpRequestTool.getResponseString("https://api.videoservice.example/tracker/" + type, null, request, null);
                }
            }).start();
        }
    }
}
