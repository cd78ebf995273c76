/*
 * Tracks one video play session at a time in static state that moves from stopped to preparing
 * (onNewVideoStart), to alive (onVideoPrepared) and back to stopped (onVideoEnd). Each report is
 * handed as a query string to the registered callback, which does the sending. While the session
 * is alive, timer ticks add up play time and pause or play calls count operations, and each change
 * is written to SharedPreferences. A record still stored when the next video starts, such as one
 * left when onVideoEnd was never reached, is reported as an end at that point. InitSdk must run
 * before the other calls, since it fills the device parameters and opens the preferences that the
 * record methods use.
 */
package com.lanvezo.app.videotracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.com.iresearch.vvtracker.IRVideo;

import com.lanvezo.app.imageload.ImageLoaderConfig;
import com.lanvezo.app.util.NetWorkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

public class IRVideoTrackerDao {

	/**
	 * A tick gap shorter than this many milliseconds counts as play time, while a longer gap is
	 * treated as a pause or seek and dropped. It is also the divisor for alivePktCount.
	 */
	private static final int ALIVE_INTERVAL = 5000;
	/**
	 * Heartbeat requests go out at most once per 60,000 ms, however often ticks arrive.
	 */
	private static final int ALIVE_HTTP_REQUEST_INTERVAL = (1000 * 60);

	/**
	 * Only STATE_ALIVE lets ticks, pause, play and end act, and only STATE_PREPARING lets
	 * onVideoPrepared act.
	 */
	private static final int STATE_STOPPED = 0;
	private static final int STATE_PREPARING = 2;
	private static final int STATE_ALIVE = 3;

	// 上报参数：应用标识+系统参数+自定义参数
	public static String USERAgent = "";
	public static String MEDIA_TYPE = "";
	public static int OS_FLAG = 1;
	public static String UAID = "";
	public static String UID = "";
	public static String IMEI = "";
	public static String ANDROID_ID = "";
	public static String SDK_VERSION = "";
	public static String DEVICE_MODEL = "";
	public static String MAC = "";
	/**
	 * The session being tracked, created by onNewVideoStart and set whenever the state is
	 * preparing or alive.
	 */
	private static VideoTrackerInfo current_info = null;
	private static int currentState = STATE_STOPPED;
	private static VideoTrackerCallback listener = null;

	private static boolean isSdkInited = false;
	private static long mVideoCurrentPosition = 0;
	/**
	 * Starts at 0, so the first valid tick sends a heartbeat; it is not reset between videos.
	 */
	private static long mLastAlivePacketSendTick = 0;
	/**
	 * Null until InitSdk runs.
	 */
	private static SharedPreferences _settings;


	private static void ClearRecord() {
		SharedPreferences.Editor editor = _settings.edit();
		editor.remove("VideoTrackerInfo");
		editor.commit();
	}

	/**
	 * The body runs only once, and later calls are ignored even with other arguments. The IRVideo
	 * instance is initialised with appId before its uid is read.
	 */
	public static void InitSdk(Context context, String appId, String seer,
			String media_type) {
		if (!isSdkInited) {
			USERAgent = seer;
			MEDIA_TYPE = media_type;
			UAID = appId;
			// 初始化
		
			IRVideo.getInstance(context).init(UAID);

			UID = IRVideo.getInstance(context).getUid();

			ANDROID_ID = getAndroidID();
			if (ANDROID_ID == null)
				ANDROID_ID = "";

			SDK_VERSION = Build.VERSION.RELEASE;
			if (SDK_VERSION == null)
				SDK_VERSION = "";
			DEVICE_MODEL = getDeviceName();
			if (DEVICE_MODEL == null)
				DEVICE_MODEL = "";
			MAC = NetWorkUtil.getMacAddress(context);
			if (MAC == null)
				MAC = "";
			IMEI = getImei();
			if (IMEI == null)
				IMEI = "";

			currentState = STATE_STOPPED;
			_settings = context.getSharedPreferences(
					("com.lanvezo.player.videotracker"),
					Context.MODE_PRIVATE);
			isSdkInited = true;
		}
	}
	public static String UrlEnc(String s){
		String encs = "";
		try {
			encs = URLEncoder.encode(s, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// utf-8 is always supported; fall back to an empty string
		}
		return encs;
	}
	public static String getDeviceName() {
		return android.os.Build.MODEL;
	}

	/**
	 * The videoID, device ids and upid are URL-encoded, while appId, OS version, media type and
	 * uid go in as they are. mac drops the colons and mac1 keeps them, so "aa:bb" gives mac=aabb
	 * and mac1=aa%3Abb. progress comes from the shared last position, not from info.
	 */
	public static String ParamsFormat(String type, VideoTrackerInfo info) {
		// _ua=XXXX           应用标识
		// os=1     客户端系统类型，1：Android
		// os_version=XXXX    客户端系统版本号
		// imei=XXXX           手机IMEI号，若无法获取则上报空
		// androidid=XXXX   手机ANDROID_ID，若无法获取则上报空
		// mac=XXXX             去掉冒号的mac地址
		// mac1=XXXX             客户端采集到原始Mac地址
		// device_name=XXXX  机身型号
		return String
				.format(("_ua=%s&type=%s&v_id=%s&_t=%s&_z=%s&os=%s&os_version=%s&imei=%s&androidid=%s&mac=%s&mac1=%s&device_name=%s&spend=%s&len=%s&progress=%s&upid=%s&p_media_type=%s&p_device_type=%s&_imt_id=%s"),
						UAID, type, UrlEnc(info.videoID), ("i"), ("m"),	String.valueOf(OS_FLAG), SDK_VERSION,
						UrlEnc(IMEI), UrlEnc(ANDROID_ID), UrlEnc(MAC.replace(":", "")), UrlEnc(MAC),
						UrlEnc(DEVICE_MODEL),
						String.valueOf(info.playMillis),
						String.valueOf(info.durationMillis),
						String.valueOf(mVideoCurrentPosition),
						UrlEnc(info.upid), 
						MEDIA_TYPE,
						"AndroidPhone",
						UID);
						
	}

	/**
	 * Parses the comma-separated record written by WriteRecord, in the same field order. An empty
	 * value, fewer than six fields or a non-integer number yields null, meaning no pending
	 * session.
	 */
	private static VideoTrackerInfo ReadRecord() {
		VideoTrackerInfo output = null;
		String data = _settings.getString("VideoTrackerInfo", "");
		if (data != null && data.length() > 0) {
			try {
				String[] secs = data.split(",");
				output = new VideoTrackerInfo();
				output.videoID = secs[0];
				output.durationMillis = Integer.parseInt(secs[1]);
				output.playMillis = Integer.parseInt(secs[2]);
				output.opCount = Integer.parseInt(secs[3]);
				output.alivePktCount = Integer.parseInt(secs[4]);
				if (secs.length > 5) {
					output.upid = secs[5];
				} else {
					// 记录不完整时视为没有记录
					output = null;
				}
			} catch (Exception ex) {
				output = null;
			}
		}
		return output;
	}

	public static void SetCallback(VideoTrackerCallback p) {
		listener = p;
	}

	private static void WriteRecord(VideoTrackerInfo info) {
		// 保存上一次点播信息
		String data = String.format("%s,%d,%d,%d,%d,%s", info.videoID,
				info.durationMillis, info.playMillis, info.opCount,
				info.alivePktCount, info.upid);
		// commit returns only after the write finishes, so the record is on disk before the next
		// tick or event.
		SharedPreferences.Editor editor = _settings.edit();
		editor.putString("VideoTrackerInfo", data);
		editor.commit();
	}

	/**
	 * Returns the Settings.Secure ANDROID_ID, or an empty string if the lookup throws.
	 */
	public static String getAndroidID() {
		String deviceId;
		try {
			// Reads through the context from ImageLoaderConfig, not the one given to InitSdk.
			deviceId = Settings.Secure.getString(ImageLoaderConfig.getContext()
					.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
			deviceId = "";
		}
		return deviceId;
	}

	private static String getImei() {
		return NetWorkUtil.getImei(ImageLoaderConfig.getContext());
	}

	/**
	 * Reports any stored record as an end with tag "C" and clears it, then starts a new session
	 * with a fresh upid. No start is sent until onVideoPrepared.
	 */
	public static void onNewVideoStart(String videoID) {
		VideoTrackerInfo last = ReadRecord();
		if (last != null) {
			// 结束上次因为中退而未结束的视频播放
			if (listener != null) {
				listener.onNeedWebRequestSending("C", ParamsFormat("end", last));
			}
			// 清除上次的播放记录
			ClearRecord();
		}

		current_info = new VideoTrackerInfo();
		// 为每次播放生成一个UUID
		current_info.upid = UUID.randomUUID().toString();
		current_info.videoID = videoID;
		// start数据包在onVideoPrepared中发送
		currentState = STATE_PREPARING;
	}

	public static void onVideoAliveTimerTick(long currentPosition) {
		if (currentState == STATE_ALIVE) {
			long currentTick = System.currentTimeMillis();
			mVideoCurrentPosition = currentPosition;
			// 比较时间间隔有没有超过预计时间太多，如果过多就认为视频播放被暂停过
			boolean validInterval = false;
			// For example, with lastAliveTick at 10,000 a tick at 13,000 adds 3,000 ms, and if
			// playMillis then reaches 12,000, alivePktCount is 2. A gap of 8,000 adds nothing.
			if (currentTick - current_info.lastAliveTick < ALIVE_INTERVAL) {
				// 如果视频没有暂停或者拖动 则累计视频播放时长
				current_info.playMillis += (int) (currentTick
						- current_info.lastAliveTick);
				current_info.alivePktCount = current_info.playMillis
						/ ALIVE_INTERVAL;
				validInterval = true;
			}
			// Moved on every tick, valid or not, so the next gap is measured from here and time
			// spent paused is not counted.
			current_info.lastAliveTick = currentTick;

			if (validInterval) {
				// 距离上次心跳包超过发送间隔时再发送
				if (currentTick - mLastAlivePacketSendTick > ALIVE_HTTP_REQUEST_INTERVAL) {
					if (listener != null) {
						listener.onNeedWebRequestSending("alive",
								ParamsFormat("heart_beat", current_info));
					}
					mLastAlivePacketSendTick = currentTick;
				}
			}

			// 更新完数据把信息写入持久化存储里
			WriteRecord(current_info);
		}
	}

	/**
	 * 结束播放并上报。
	 * 
	 * @return 累计播放时长（毫秒）
	 */
	public static long onVideoEnd() {
		// From any state, the state becomes stopped and the record is cleared. Only an alive
		// session adds its last partial gap, sends an end with tag "B" and returns its play time;
		// from preparing or stopped it returns 0.
		long stop_val = 0;
		if (currentState == STATE_ALIVE) {
			// 把距离上次记录的时间差累加到播放时长
			long newTick = (new java.util.Date()).getTime();
			// Date.getTime uses the same clock as System.currentTimeMillis, so this gap matches
			// the tick arithmetic.
			if (newTick - IRVideoTrackerDao.current_info.lastAliveTick < IRVideoTrackerDao.ALIVE_INTERVAL) {
				IRVideoTrackerDao.current_info.playMillis += (newTick - IRVideoTrackerDao.current_info.lastAliveTick);
			}
			stop_val = IRVideoTrackerDao.current_info.playMillis;
			if (listener != null) {
				listener.onNeedWebRequestSending("B",
						ParamsFormat("end", IRVideoTrackerDao.current_info));
			}
		}
		currentState = STATE_STOPPED;
		ClearRecord();
		return stop_val;
	}

	/**
	 * Pause and play only count operations; paused time is dropped by the gap check in
	 * onVideoAliveTimerTick.
	 */
	public static void onVideoPaused() {
		if (currentState == STATE_ALIVE) {
			current_info.opCount++;
			// 累计操作次数再写入持久化存储里
			WriteRecord(current_info);
		}
	}

	public static void onVideoPlay() {
		if (currentState == STATE_ALIVE) {
			current_info.opCount++;
			// 累计操作次数再写入持久化存储里
			WriteRecord(current_info);
		}
	}

	/**
	 * Acts once per session, since the state leaves preparing here, and the length is cast to int
	 * milliseconds. It sends the start with tag "A" and writes the first record, so from now on an
	 * unfinished session is reported at the next start.
	 */
	public static void onVideoPrepared(long length, long currentPosition) {
		if (currentState == STATE_PREPARING) {
			current_info.durationMillis = (int) length;
			current_info.alivePktCount = 0;
			current_info.opCount = 0;
			current_info.playMillis = 0;
			// 把状态设定为存活状态
			currentState = STATE_ALIVE;
			// 播放时记录当前时间戳
			long currentTick = System.currentTimeMillis();
			current_info.lastAliveTick = currentTick;

			mVideoCurrentPosition = currentPosition;
			if (listener != null) {
				listener.onNeedWebRequestSending("A", ParamsFormat("start",
						current_info));
			}
			// 播放记录写入持久化存储里
			WriteRecord(current_info);
		}
	}

	public static void onVideoUrl(String url) {
		//不做任何事
	}
}
