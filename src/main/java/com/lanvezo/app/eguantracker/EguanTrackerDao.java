/*
 * Reports video playback to an analytics monitor agent and keeps a per-video counter record in
 * SharedPreferences. InitSdk must run first: it stores the context, key, channel and user ID,
 * starts the agent, uploads, and opens the preferences that every record method uses. Player
 * callbacks then drive a state machine: onNewVideoStart moves to LOAD_URL, onVideoUrl to
 * PREPARING, onVideoPrepared to ALIVE, and onVideoEnd back to STOPPED. Callbacks arriving in the
 * wrong state are ignored. While ALIVE, timer ticks and play or pause calls update current_info
 * and rewrite the stored record, and prepare and end send start and end events to the agent.
 */
package com.lanvezo.app.eguantracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.lanvezo.app.util.CipherHelper;
import com.lanvezo.app.util.NetWorkUtil;
import com.lanvezo.app.videotracker.IRVideoTrackerDao;
import com.eguan.monitor.EguanMonitorAgent;

import java.util.HashMap;
import java.util.Map;

public class EguanTrackerDao {
	
	private static String appKey = ""; 
	private static String channel = ""; 
	private static String userID = ""; 
	private static boolean isSdkInited = false; 
	static Context mAppContext = null;
	
	
	/*
	 * @param	aContext			应用上下文
	 * @param	aAppKey				应用标示
	 * @param	aChannel			渠道号 
	 */
	public static void InitSdk(Context aContext, 
			String aAppKey, String aChannel) 

	{
		// Returns before generating a device ID when already initialized; otherwise delegates with
		// the ID built by genUserDevideID.
		if ( isSdkInited )
			return ;

		InitSdk(aContext, aAppKey, aChannel, genUserDevideID(aContext) ) ; 

	}
	
	public static void InitSdk(Context aContext, 
			String aAppKey, String aChannel, String aUserID) 

	{
		// Only the first completed call takes effect, because isSdkInited is set at the very end.
		if ( isSdkInited )
			return ;

		mAppContext = aContext ;		
		userID = aUserID;
		appKey = aAppKey ; 			
		channel = aChannel ;		
		
		//2.启动数据收集
		EguanMonitorAgent.getInstance().initEguan(mAppContext, appKey, channel);	
		EguanMonitorAgent.getInstance().registerReceiver(mAppContext); 
        // 修改currentState
		currentState = STATE_STOPPED;

        // 读取保存的播放信息
		_settings = mAppContext.getSharedPreferences(
				"com.lanvezo.player.eguantracker",
				Context.MODE_PRIVATE);		
    
        // -----------------------------------------------------------------
        // 4.打开应用程序的时间
        EguanMonitorAgent.getInstance().appOpenTime(mAppContext);

        //6.把数据上传到服务器

        Log.e("EguanTrackerDao", String.format("before upload", userID));
        // The upload is tagged with either the caller's user ID or the generated device ID.
        EguanMonitorAgent.getInstance().upload(mAppContext,userID);
        Log.e("EguanTrackerDao", String.format("after upload %s",userID));

		// Set only after every agent call has returned, so if one of them throws, a later InitSdk
		// call runs the whole setup again.
		isSdkInited = true ;
	}	

	
	/**
	 * Each playback callback checks this before touching current_info, which stays null until
	 * onNewVideoStart creates it.
	 */
	private static int currentState=0 ;
	/**
	 * Ticks more than 5000 ms apart are treated as a gap, and the gap is not counted as play time.
	 */
	private static final int ALIVE_INTERVAL = 5 * 1000 ; 
	
	private static final int STATE_STOPPED = 0 ;
	private static final int STATE_LOAD_URL = 1 ;
	private static final int STATE_PREPARING = 2 ; 
	private static final int STATE_ALIVE = 3 ;

     
    private static SharedPreferences _settings;

	/**
	 * A null or all-zero MAC becomes "0", otherwise its colons are dropped. For example, model X1
	 * with MAC AA:BB:CC:DD:EE:FF gives "X1_AABBCCDDEEFF_" followed by the Android ID, and the
	 * whole string is then URL-encoded.
	 */
	public static String genUserDevideID(Context aContext) {
		String clientID = "" ;
		String phoneModel = Build.MODEL;
		String adressMac = NetWorkUtil.getMacAddress(aContext);
		if (adressMac == null || adressMac.equals("00:00:00:00:00:00")) {
			adressMac = "0";
		} else {
			adressMac = adressMac.replace(":", "");
		}

		String andoridId = IRVideoTrackerDao.getAndroidID();
		
		clientID = String.format("%s_%s_%s",
				phoneModel, adressMac, andoridId) ;

		// encode URL
		clientID = IRVideoTrackerDao.UrlEnc(clientID) ;
		
		return clientID ;

	}
    
    public static void onVideoUrl(String videoUrl) {
    	if ( currentState == STATE_LOAD_URL ) {
    		// The stored videoID is the CipherHelper.encryptMD5 result for the URL, not the URL
    		// itself.
    		current_info.videoID = CipherHelper.encryptMD5(videoUrl);
    		currentState = STATE_PREPARING ;
    	}
    }
    public  static void onVideoAliveTimerTick() {
		if (currentState == STATE_ALIVE) {
			 long curTime = System.currentTimeMillis() ; 
			 // With lastAliveTick at 1000 and curTime at 4000, the 3000 ms gap is added, and the
			 // packet count becomes playMillis / 5000 (12000 gives 2). A 7000 ms gap adds nothing.
			 if ( curTime - current_info.lastAliveTick < ALIVE_INTERVAL )
			 {
				 current_info.playMillis += curTime - current_info.lastAliveTick ; 
				 current_info.alivePktCount = current_info.playMillis / ALIVE_INTERVAL ;
			 }
			 // Updated even after a long gap, so the next tick measures from now.
			 current_info.lastAliveTick = curTime ; 

			WriteRecord(current_info);
		}
    }

    private static void WriteRecord(EguanEventsInfo info) {
        // The field order videoID, duration, play time, ops, alive packets must match the indexes
        // ReadRecord parses.
        String strToSave = String.format("%s,%d,%d,%d,%d", info.videoID,
                info.durationSecs,
                info.playMillis,
                info.opCount, info.alivePktCount);
        SharedPreferences.Editor editor = _settings.edit();

        editor.putString("EguanEventsInfo", strToSave);
        editor.commit();
    }

    /**
     * Returns null when nothing is stored, or when any field is missing or unparsable, since that
     * exception is caught.
     */
    private static EguanEventsInfo ReadRecord() {
        String strstored = _settings.getString(
                "EguanEventsInfo", "");

        EguanEventsInfo backupEventsInfo = null;
        if (strstored != null && strstored.length() > 0) {
            try {
                String[] strs = strstored.split(",");
                
                backupEventsInfo = new EguanEventsInfo();
                backupEventsInfo.videoID = strs[0];
                backupEventsInfo.durationSecs = Integer
                        .parseInt(strs[1]);
                backupEventsInfo.playMillis = Integer.parseInt(strs[2]);
                backupEventsInfo.opCount = Integer.parseInt(strs[3]);
                backupEventsInfo.alivePktCount = Integer
                        .parseInt(strs[4]);

            } catch (Exception e) {
                backupEventsInfo = null;
            }
        }

        return backupEventsInfo;
    }

    private static void ClearRecord() {
        SharedPreferences.Editor editor = _settings.edit();
        editor.remove("EguanEventsInfo");
        editor.commit();
    }    
    
    private static final String EVENTS_PLAYER = "EventsPlayer";
 
    private static final String EVENTS_PAYMENT = "EventsPayment";

    private static long enterPlayVideoMillisec=0;
    
    private static EguanEventsInfo current_info = null ; 
    /**
     * Removes any record left by a previous video and starts fresh counters. ReadRecord reads
     * _settings, so this needs InitSdk to have run.
     */
    public static void onNewVideoStart() {
        // save data to erase
        if ( ReadRecord() != null ) {
            // do erase
            ClearRecord();
        }
        
        current_info = new EguanEventsInfo() ;
        // Sent later as the page start time in onVideoEnd.
        enterPlayVideoMillisec = System.currentTimeMillis();
        
        currentState = STATE_LOAD_URL ;
    }
    public static void onVideoPlay() {
		// save ops
		if (currentState == STATE_ALIVE) {
			// Play and pause each count as one user operation.
			current_info.opCount++ ; 
			WriteRecord(current_info);
		}
    }
    
    
    public static void onVideoPaused() {
		if (currentState == STATE_ALIVE) {
			current_info.opCount++ ;
			WriteRecord(current_info);
		}    	
    }
    
    public static void onVideoEnd() {
        if ( currentState == STATE_ALIVE ) { // video realy started before.
            long curTime = System.currentTimeMillis() ; 
            // Adds the final partial interval using the same 5000 ms gap rule as the timer tick.
            if ( curTime - current_info.lastAliveTick < ALIVE_INTERVAL )
            {
            	current_info.playMillis += curTime - current_info.lastAliveTick ; 
            }
            
            Map<String, String> map = new HashMap<String, String>();
            map.put("EN", "videoEnd");
            map.put("EC", current_info.videoID);   
            map.put("EOP", "playerSDK");
            map.put("EHT", String.valueOf(System.currentTimeMillis()));
            EguanMonitorAgent.getInstance().eventInfo(mAppContext, map);
            
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("PN", "BestvPlayer");
            map2.put("CT", current_info.videoID);   
            map2.put("PST", String.valueOf(enterPlayVideoMillisec));
            map2.put("PET", String.valueOf(System.currentTimeMillis()));
            // The page entry spans from onNewVideoStart to this moment.
            EguanMonitorAgent.getInstance().pageInfo(mAppContext, map2);

            
        }
        
		// Runs in every state, so ending a video that never reached ALIVE still resets the state
		// and drops the stored record.
		currentState = STATE_STOPPED;
		ClearRecord(); 
    }
    
    public static void onVideoPrepared(long aDuration) {
 		if (currentState == STATE_PREPARING ) {
 			// The value is cast to int without a unit check.
 			current_info.durationSecs = (int)aDuration ;
 			// Zeroes the counters so time before prepare is not counted. lastAliveTick is then set
 			// to now, so the first tick measures from here.
 			current_info.alivePktCount = current_info.opCount = current_info.playMillis = 0 ; //reset 
 			currentState = STATE_ALIVE ; 
 			current_info.lastAliveTick = System.currentTimeMillis() ; 
 			
            Map<String, String> map = new HashMap<String, String>();
            map.put("EN", "videoStart");
            map.put("EC", current_info.videoID); 
            map.put("EOP", "playerSDK");
            map.put("EHT", String.valueOf(System.currentTimeMillis()));
            EguanMonitorAgent.getInstance().eventInfo(mAppContext, map);

 			/*save info*/
 			WriteRecord(current_info);
 		}    	
    }    
}
