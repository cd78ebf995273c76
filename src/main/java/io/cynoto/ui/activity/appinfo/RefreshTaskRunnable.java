/*
 * Runnable wrapping the activity's refreshTaskInfo so the refresh can be posted to a handler.
 */
package io.cynoto.ui.activity.appinfo;

class RefreshTaskRunnable implements Runnable {

    final AppInfoActivity activity;

    RefreshTaskRunnable(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshTaskInfo();
    }

}
