/*
 * Shows page load progress as a percentage in the fragment's progress text.
 */
package io.cynoto.ui.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final WebViewFragment fragment;

    ProgressChromeClient(final WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress runs from 0 to 100, so a value of 45 is shown as "45%".
        fragment.progressText.setText(newProgress + "%");
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Titles are only passed to the default handling; none is displayed.
        super.onReceivedTitle(view, title);
    }

}
