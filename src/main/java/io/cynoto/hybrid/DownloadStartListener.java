/*
 * Does not fetch a download in the app: it logs the URL and fires an ACTION_VIEW intent for it, so
 * whichever app handles that URI does the download.
 */
package io.cynoto.hybrid;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import io.cynoto.util.LogUtils2;

class DownloadStartListener implements DownloadListener {

    final WebviewActivity activity;

    DownloadStartListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        LogUtils2.logErrorFoos("WebviewActivity.url:" + url);
        // The user agent, content disposition, MIME type and length are not passed on.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

}
