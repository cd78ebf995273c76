/*
 * Routes messages posted to the fragment's handler by their code. Some codes call fragment methods
 * directly. Others are forwarded to the WLAN layout's own handler, and each forward is skipped
 * while wlanLayout is null.
 */
package io.cynoto.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import io.cynoto.ui.activity.netconnector.WlanLayout;

class CynoToHandler extends Handler {

    final CynoToFragment fragment;

    CynoToHandler(final CynoToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 101:
            if (fragment.wlanLayout != null) {
                fragment.wlanLayout.refreshView();
            }

            break;
        case 104:
            if (fragment.wlanLayout != null) {
                fragment.wlanLayout.mHandler.sendEmptyMessage(WlanLayout.REFRESH_NETPREVILEGE);
            }
            break;
        case 105:
            // Code 105 carries the fetched String, as posted by the load and reload callbacks, so
            // msg.obj must be a String or the cast throws.
            fragment.renderModules((String) msg.obj);
            break;
        case 108:
            fragment.hideLoading();
            break;
        case 106:
            if (fragment.wlanLayout != null) {
                fragment.wlanLayout.mHandler.sendEmptyMessage(WlanLayout.REFRESH_MSGCOUNT);
            }
            break;
        case 12:
            if (fragment.wlanLayout != null) {
                fragment.wlanLayout.mHandler.sendEmptyMessage(WlanLayout.WINDOW_FOCUS_CHANGED);
            }
            break;
        case 107:
            fragment.refreshOnVisible();
            break;
        case 111:
            // msg.obj is unboxed from Integer, so a message sent with a null obj throws
            // NullPointerException here.
            int id = (Integer) msg.obj;
            fragment.removeModuleView(id);
            break;
        case 103:
            Log.e("god", "CynoToFragment + handle + SEND_MESSAGE");
            if (fragment.wlanLayout != null) {
                Message msg2 = (Message) msg.obj;
                // The wrapped message is processed at once on this thread by calling handleMessage
                // directly, instead of being queued on wlanLayout's handler.
                fragment.wlanLayout.mHandler.handleMessage(msg2);
            }
            break;

        }
    }

}
