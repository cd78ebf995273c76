/*
 * Logs when debugging is on, then tells the layout to notify its UI that refreshing is complete,
 * passing true.
 */
package com.chanven.commonpulltorefresh;

import com.chanven.commonpulltorefresh.utils.PtrCLog;

class RefreshCompleteHook implements Runnable {
    final PtrFrameLayout layout;

    RefreshCompleteHook(PtrFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (PtrFrameLayout.DEBUG) {
            PtrCLog.d(layout.LOG_TAG, "mRefreshCompleteHook resume.");
        }

        layout.notifyUIRefreshComplete(true);
    }
}
