/*
 * Calls the activity's onPopDismiss on whatever thread runs it.
 */
package io.cynoto.ui.activity.base;

class PopDismissRunnable implements Runnable {
    final BaseActivity activity;
    PopDismissRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onPopDismiss();
    }
}
