package com.torrobex.sdk;

import android.content.Context;

import com.elderix.sdk.adrequest.AdDispatcher;

/**
 * The SDK's entry: init loads the ad config and creatives in the background; the app forwards its
 * pause and resume.
 */
public class I2WAPI {

    static boolean debug = false;

    public static void init(Context context, boolean debugMode) {
        debug = debugMode;
        AdDispatcher.getInstance(context).start();
    }

    public static void onActivityPause(Context context) {
        AdDispatcher.getInstance(context).onPause();
    }

    public static void onActivityResume(Context context) {
        AdDispatcher.getInstance(context).onResume();
    }
}
