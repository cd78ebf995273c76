/*
 * Applies the load messages from ProgressChromeClient to the activity's views. The start message
 * shows the spinner and the progress line and hides the update button. The finish message hides
 * the spinner, shows the button and reveals the web view unless webLoadFail is set. Progress
 * messages move the progress line.
 */
package io.cynoto.hybrid;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressHandler extends Handler {

    final WebviewActivity activity;

    ProgressHandler(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case ProgressChromeClient.MSG_START_LOAD_URL:
                    activity.loadingProgressBar.setVisibility(View.VISIBLE);
                    activity.mProgressLine.setVisibility(View.VISIBLE);
                    activity.updateBtn.setVisibility(View.GONE);
                    break;
                case ProgressChromeClient.MSG_FINISHED_LOAD_URL:
                    activity.loadingProgressBar.setVisibility(View.INVISIBLE);
                    activity.updateBtn.setVisibility(View.VISIBLE);
                    if (!activity.webLoadFail) {
                        activity.showWebView();
                    }
                    break;
                case ProgressChromeClient.MSG_JS_PROGRESS:
                    int progress = msg.arg1;
                    activity.mProgressLine.setProgress(progress);
                    // At 100 the line is hidden; any other value, for example 40, sets the bar to
                    // 40 and keeps it visible.
                    if (progress == 100) {
                        activity.mProgressLine.setVisibility(View.INVISIBLE);
                    } else {
                        activity.mProgressLine.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
