package com.elderix.sdk.util;

import android.util.Log;

/**
 * Logs the SDK's errors and warnings.
 */
public class ErrorReporter {

    private static final String TAG = "elderix";

    public static void report(Throwable t) {
        Log.w(TAG, t);
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, String.format(format, args));
    }
}
