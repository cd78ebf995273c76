/*
 * Single-method callback through which DownloadTask2 hands back a downloaded File.
 */
package io.cynoto.util;

public interface DownloadCallback {
    public void onResult(final Object obj);
}
