/*
 * Holds process-wide static state for file caching: a cache directory path, and one shared
 * ProgressListener that any caller can set and read.
 */
package io.cynoto.ui.view;

import android.os.Environment;

import io.cynoto.util.FileUtils;

/**
 * Description: 默认Sd 2 Cache 文件夹
 */
public class CacheDirectory {

    private static String customDir = null;
    public static ProgressListener listener = null;

    public static ProgressListener getListener() {
        return listener;
    }

    public static void setListener(ProgressListener pListener) {
        listener = pListener;
    }

    public static String getCacheDir() {
        // While customDir is null, the path is rebuilt on each call from the current SD card
        // state: external storage if it is mounted, else the download cache directory.
        if (customDir == null) {
            if (FileUtils.isSdCardMounted()) {
                return Environment.getExternalStorageDirectory() + "/cacheFile";
            } else {
                return Environment.getDownloadCacheDirectory() + "/cacheFile";
            }
        } else {
            return customDir;
        }
    }

}
