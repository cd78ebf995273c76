package io.cynoto.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A download link of the game page (a game's package) is handed to the system to fetch. */
class DownloadHandler implements DownloadListener {

    final GameWebViewFragment fragment;

    DownloadHandler(final GameWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
