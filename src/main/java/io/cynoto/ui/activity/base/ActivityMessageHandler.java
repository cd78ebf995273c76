/*
 * Forwards every message delivered to this handler to the owning BaseActivity's handleMsg, so the
 * activity holds all message logic.
 */
package io.cynoto.ui.activity.base;

import android.os.Handler;
import android.os.Message;

class ActivityMessageHandler extends Handler {
    final BaseActivity activity;
    ActivityMessageHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handleMsg(msg);
    }
}
