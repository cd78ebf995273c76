package io.cynoto.hybrid;

/**
 * Runs on the UI thread what a page asked for through the bridge: a javascript: url is run in the
 * page, anything else reloads the current address.
 */
class PageLoadRunnable implements Runnable {

    final WebviewActivity activity;
    final String url;

    PageLoadRunnable(WebviewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (url != null && url.startsWith("javascript:")) {
            activity.webView.loadUrl(url);
        } else {
            activity.refresh();
        }
    }
}
