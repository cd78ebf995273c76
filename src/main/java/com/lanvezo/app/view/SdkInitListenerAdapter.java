/*
 * SdkInitTask gives this adapter to the client SDK's init call. Both outcomes are only logged, and
 * the int passed on completion is not inspected.
 */
package com.lanvezo.app.view;

import android.util.Log;

import com.lanvezo.app.login.listener.OnSdkInitCompleteListener;

class SdkInitListenerAdapter implements OnSdkInitCompleteListener {
    final SdkInitTask task;

    SdkInitListenerAdapter(SdkInitTask task) {
        this.task = task;
    }

    @Override
    public void onInitComplete(int i) {
        Log.e("", "onInitComplete");
    }

    @Override
    public void onInitFailed() {
        Log.e("", "onInitFailed");
    }
}
