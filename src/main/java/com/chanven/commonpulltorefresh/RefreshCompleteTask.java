/*
 * When run, makes the layout perform its refresh-complete step.
 */
package com.chanven.commonpulltorefresh;

class RefreshCompleteTask implements Runnable {
    final PtrFrameLayout layout;

    RefreshCompleteTask(PtrFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.performRefreshComplete();
    }
}
