/*
 * Reloads the current page through WebviewActivity.refresh.
 */
package io.cynoto.hybrid;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final WebviewActivity activity;

    RefreshClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refresh();
    }
}
