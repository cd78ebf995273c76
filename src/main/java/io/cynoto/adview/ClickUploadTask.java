/*
 * Runnable that logs and sends one GET to a click-report URL, discarding the response.
 */
package io.cynoto.adview;

import io.cynoto.util.LogUtils2;

final class ClickUploadTask implements Runnable {
	final String uri;
    ClickUploadTask(String uri) {
        this.uri = uri;
    }
    @Override
    public void run() {
        LogUtils2.logErrorFoot("onAdClickUpload uri = " + uri);
        AdHttpUtils.httpGet(uri);
    }
}
