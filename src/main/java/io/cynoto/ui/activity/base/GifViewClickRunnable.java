/*
 * When run, it makes a click on the held GifView call the activity's onPopDismiss. It does this
 * through a PopDismissClickListener, which reads the activity back from this runnable.
 */
package io.cynoto.ui.activity.base;

import io.cynoto.ui.view.GifView;

class GifViewClickRunnable implements Runnable {
    final BaseActivity activity;
    final GifView view;

    GifViewClickRunnable(BaseActivity activity, GifView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setOnClickListener(new PopDismissClickListener(this));
    }
}
