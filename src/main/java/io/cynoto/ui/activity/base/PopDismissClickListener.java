/*
 * Click listener that calls onPopDismiss on the activity held by the GifViewClickRunnable that
 * created it.
 */
package io.cynoto.ui.activity.base;

import android.view.View;

class PopDismissClickListener implements View.OnClickListener {
    final GifViewClickRunnable runnable;
    PopDismissClickListener(GifViewClickRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        runnable.activity.onPopDismiss();
    }
}
