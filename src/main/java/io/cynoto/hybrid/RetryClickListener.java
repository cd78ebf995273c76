/*
 * With a network connection, reloads the page and hides the refresh layout. Without one, it hides
 * the web view, update button and spinner and shows the refresh layout.
 */
package io.cynoto.hybrid;

import android.view.View;

import io.cynoto.util.NetworkUtils;

class RetryClickListener implements View.OnClickListener{

    final WebviewActivity activity;

    RetryClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkConnected()) {
            activity.refresh();
            activity.mRefreshLayout.setVisibility(View.GONE);
        } else {
            activity.hideWebView();
            activity.updateBtn.setVisibility(View.GONE);
            activity.loadingProgressBar.setVisibility(View.GONE);
            activity.mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
