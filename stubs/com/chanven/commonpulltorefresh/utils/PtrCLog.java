// Stand-in for the pull-to-refresh library's debug log.
package com.chanven.commonpulltorefresh.utils;

import android.util.Log;

public final class PtrCLog {
    private PtrCLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
