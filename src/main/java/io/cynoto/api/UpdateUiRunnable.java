/*
 * A Runnable that logs each run and then calls doUICallback on the ApiWorkItem it was built with;
 * it holds no other state.
 */
package io.cynoto.api;

import android.util.Log;

class UpdateUiRunnable<T> implements Runnable {
    private static String TAG = "UpdateUIRunnable";

    private ApiWorkItem<T> uiCallback;

    public UpdateUiRunnable(ApiWorkItem<T> uiCallback) {
        this.uiCallback = uiCallback;
    }

    @Override
    public void run() {
        Log.e(TAG, "UpdateUIRunnable.run called");
        uiCallback.doUICallback();
    }
}
