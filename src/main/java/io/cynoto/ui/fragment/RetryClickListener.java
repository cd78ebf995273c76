/*
 * Retries a failed web page. hasError is cleared even when offline, but the page is reloaded only
 * when a network is connected, so otherwise the error view stays up.
 */
package io.cynoto.ui.fragment;

import android.view.View;

import io.cynoto.util.NetworkUtils;

class RetryClickListener implements View.OnClickListener {

    final WebViewFragment fragment;

    RetryClickListener(final WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hasError = false;
        if (NetworkUtils.isNetworkConnected()) {
            fragment.loadPage();
        }
    }
}
