/*
 * Refreshes the header's last-update time right away and then once per second on the header's
 * queue, from startUpdating until stopUpdating.
 */
package com.chanven.commonpulltorefresh;

import android.text.TextUtils;

class LastUpdateTimer implements Runnable {
    private boolean mRunning;
    final PtrClassicDefaultHeader header;

    LastUpdateTimer(PtrClassicDefaultHeader header) {
        this.header = header;
        this.mRunning = false;
    }

    final void startUpdating() {
        // Without a time key, nothing is scheduled and the running flag stays false.
        if (!TextUtils.isEmpty(header.mLastUpdateTimeKey)) {
            this.mRunning = true;
            this.run();
        }
    }

    final void stopUpdating() {
        this.mRunning = false;
        header.removeCallbacks(this);
    }

    public void run() {
        header.tryUpdateLastUpdateTime();
        if (this.mRunning) {
            header.postDelayed(this, 1000L);
        }

    }

}
