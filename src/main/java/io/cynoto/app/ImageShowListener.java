/*
 * Reports every image progress event, with its URL and length, to the statistics reporter;
 * AppState.initialize installs it on CacheDirectory.
 */
package io.cynoto.app;

import io.cynoto.bean.statistical.ImageShowStatis;
import io.cynoto.manager.StatisticsReporter;
import io.cynoto.ui.view.ProgressListener;

final class ImageShowListener implements ProgressListener {

    @Override
    public void onProgress(long length, String url) {
        StatisticsReporter.instance.reportImage(new ImageShowStatis(url, length));
    }
}
