/*
 * Hands any download a page starts to another app. The URL is logged and opened with an
 * ACTION_VIEW intent from the fragment. User agent, content disposition, MIME type and length are
 * not used, so the system picks the handler from the URL alone.
 */
package io.cynoto.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import io.cynoto.util.LogUtils2;

class WebDownloadListener implements DownloadListener {

    final BaseHomeFragment fragment;

    WebDownloadListener(final BaseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        LogUtils2.logErrorFoos("WebViewFragment.onDownloadStart.url:" + url);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);

    };
}
