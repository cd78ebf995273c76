// Stand-in for the Maxent tracking SDK: events are only logged, nothing is sent.
package com.maxent.android.tracking.sdk;

import android.util.Log;

public final class MaxentTracking {
    private MaxentTracking() {
    }

    public static void reportUserEvent(String eventData) {
        Log.d("MaxentTracking", eventData);
    }
}
