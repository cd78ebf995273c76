/*
 * Callback interface that reports a current progress count for a named file.
 */
package io.cynoto.ui.view;

public interface ProgressListener {
    public void onProgress(long current, String fileName);
}
