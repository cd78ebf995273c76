/*
 * Runnable that logs and sends one GET to a show-report URL, discarding the response.
 */
package io.cynoto.adview;

import io.cynoto.util.LogUtils2;

final class ShowUploadTask implements Runnable {
	final String uri;
    ShowUploadTask(String uri) {
        this.uri = uri;
    }
    @Override
    public void run() {
        LogUtils2.logErrorFoot("onAdShowUpload uri = " + uri);
        AdHttpUtils.httpGet(uri);
    }
}
