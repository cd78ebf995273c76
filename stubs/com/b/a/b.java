// Stand-in for the obfuscated analytics SDK entry point: page and session events are only logged.
package com.b.a;

import android.content.Context;
import android.util.Log;

public final class b {
    private static final String TAG = "Analytics";

    private b() {
    }

    /** App start. */
    public static void c(Context context) {
        Log.d(TAG, "start " + context.getPackageName());
    }

    /** Screen resumed. */
    public static void b(Context context) {
        Log.d(TAG, "resume " + context.getClass().getName());
    }

    /** Screen paused. */
    public static void a(Context context) {
        Log.d(TAG, "pause " + context.getClass().getName());
    }

    /** Page start. */
    public static void a(String page) {
        Log.d(TAG, "page start " + page);
    }

    /** Page end. */
    public static void b(String page) {
        Log.d(TAG, "page end " + page);
    }
}
