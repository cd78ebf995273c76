/*
 * Forwards load progress to the activity's handler as messages and shows a shortened page title;
 * ProgressHandler turns the messages into view changes.
 */
package io.cynoto.hybrid;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    static final int MSG_START_LOAD_URL = 100;

    static final int MSG_FINISHED_LOAD_URL = 101;

    static final int MSG_JS_PROGRESS = 102;

    final WebviewActivity activity;

    ProgressChromeClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.mHandler.obtainMessage(MSG_JS_PROGRESS, newProgress, 0).sendToTarget();
        // Reaching 100 also sends the finished message, which hides the spinner and shows the
        // page.
        if (100 == newProgress) {
            activity.mHandler.sendEmptyMessage(MSG_FINISHED_LOAD_URL);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (!TextUtils.isEmpty(title)) {
            // A title over 8 characters keeps its first 8 characters plus "...", so a 12-character
            // title shows 8 characters and an ellipsis.
            if (title.length() > 8) {
                title = title.substring(0, 8) + "...";
            }
            activity.titleText.setText(title);
        }
        super.onReceivedTitle(view, title);
    }
}
