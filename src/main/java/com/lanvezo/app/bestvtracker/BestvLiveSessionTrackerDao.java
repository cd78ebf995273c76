package com.lanvezo.app.bestvtracker;

import com.lanvezo.app.login.BestvClientSdk;

/**
 * Live session events to the SDK logger: VS at start, VE{spend} at end, with type "1" (live) and
 * version "1.0".
 */
public class BestvLiveSessionTrackerDao {
    private static final String gVersion = "1.0";
    private static final String gType = "1";

    public static void VStart() {
        java.util.HashMap<String, String> mParam = new java.util.HashMap<String, String>();
        mParam.put("type", gType);
        mParam.put("version", gVersion);
        BestvClientSdk.getInstance().BestvLoggerWrite("VS", mParam);
    }

    public static void VEnd(long spend) {
        java.util.HashMap<String, String> mParam = new java.util.HashMap<String, String>();
        mParam.put("spend", String.valueOf(spend));
        mParam.put("type", gType);
        mParam.put("version", gVersion);
        BestvClientSdk.getInstance().BestvLoggerWrite("VE", mParam);
    }
}
