package io.cynoto.ui.fragment;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the game page's own title in the header. */
class ChromeClient extends WebChromeClient {

    final GameWebViewFragment fragment;

    ChromeClient(final GameWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
            fragment.titleView.setText(title);
        }
    }
}
