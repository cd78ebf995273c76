/*
 * Builds playback analytics events and passes each one to the client SDK logger under a short
 * event name. Every event map carries the current vid and fdn plus the fixed type and version
 * values. The vid and fdn are static, so all callers share them, and only ResetSession changes
 * them. Call ResetSession before the event methods of a new playback, or those events report the
 * previous session's values.
 */
package com.lanvezo.app.bestvtracker;

import com.lanvezo.app.login.BestvClientSdk;

public class BestvVideoSessionTrackerDao {
    /**
     * Shared session state: ResetSession writes it and every event method reads it, so all events
     * between two resets report the same vid and fdn.
     */
    private static String gVid  = "";
    private static String gFdn  = "";
    /**
     * Constant type and version values appended to every event, whatever the session.
     */
    private static final String gVersion = "1.0";
    private static final String gType   = "0";

    public BestvVideoSessionTrackerDao()
    {
    }

    /**
     * 视频播放错误事件 ERROR_PLAY（playurl，vid，fdn，type，version）
     * @param playUrl 错误的播放地址url
     */
    public static void ErrorPlay(String playUrl)
    {
        // A fresh map is built on each call, so events never share parameter objects.
        java.util.HashMap<String, String> mParam = new java.util.HashMap<String, String>();
        mParam.put("playurl", playUrl) ;
        mParam.put("vid",   gVid);
        mParam.put("fdn",   gFdn);
        mParam.put("type",  gType);
        mParam.put("version", gVersion);
        BestvClientSdk.getInstance().BestvLoggerWrite("ERROR_PLAY", mParam) ;
    }

    /**
     * 获取地址失败事件 ERROR_URL（code，vid，fdn，type，version）
     * @param errCode  错误码
     */
    public static void ErrorUrl(int errCode)
    {
        java.util.HashMap<String, String> mParam = new java.util.HashMap<String, String>();
        // The code is sent as its decimal string, for example -1 becomes "-1".
        mParam.put("code", String.valueOf(errCode));
        mParam.put("vid",  gVid);
        mParam.put("fdn",  gFdn);
        mParam.put("type", gType);
        mParam.put("version", gVersion);
        BestvClientSdk.getInstance().BestvLoggerWrite("ERROR_URL", mParam);
    }

    /**
     * 重置当前会话的 vid 和 fdn
     */
    public static void ResetSession(String vid, String fdn)
    {
        // The values are stored as given, with no check. A null vid is placed into later event
        // maps as a null value, which HashMap accepts.
        gVid = vid ;
        gFdn = fdn ;
    }

    /**
     * 播放结束事件 VE（spend, vid, fdn, type, version）
     */
    public static void VEnd(long spend) {
        java.util.HashMap<String, String> mParam = new java.util.HashMap<String, String>();
        // The spend value is converted to a decimal string, for example 1500 becomes "1500".
        mParam.put("spend", String.valueOf(spend));
        mParam.put("vid",   gVid);
        mParam.put("fdn",   gFdn);
        mParam.put("type",  gType);
        mParam.put("version", gVersion);
        BestvClientSdk.getInstance().BestvLoggerWrite("VE", mParam);
    }

    /**
     * 暂停播放事件 VP（vid, fdn, type, version）
     */
    public static void VPause() {
        java.util.HashMap<String, String> mParam = new java.util.HashMap<String, String>();
        mParam.put("vid",   gVid);
        mParam.put("fdn",   gFdn);
        mParam.put("type",  gType);
        mParam.put("version", gVersion);
        BestvClientSdk.getInstance().BestvLoggerWrite("VP", mParam);
    }

    /**
     * 恢复播放事件 VR（vid, fdn, type, version）
     */
    public static void VPlay() {
        java.util.HashMap<String, String> mParam = new java.util.HashMap<String, String>();
        mParam.put("vid",   gVid);
        mParam.put("fdn",   gFdn);
        mParam.put("type",  gType);
        mParam.put("version", gVersion);
        // Resuming playback is logged under the name "VR". The start of playback uses "VS".
        BestvClientSdk.getInstance().BestvLoggerWrite("VR", mParam);
    }

    /**
     * 开始播放事件 VS（vid, fdn, type, version），参数不写入日志
     */

    public static void VStart(long drag, long seek) {
        java.util.HashMap<String, String> mParam = new java.util.HashMap<String, String>();
        mParam.put("vid", gVid);
        mParam.put("fdn", gFdn);
        mParam.put("type",  gType);
        mParam.put("version", gVersion);
        // The map has the same four keys as the pause and resume events, so the logger cannot tell
        // a VS event's drag and seek values apart from those events.
        BestvClientSdk.getInstance().BestvLoggerWrite("VS", mParam);
   }

}
