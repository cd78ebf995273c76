/*
 * Dialog button handler that asks the WlanLayout's background thread to reconnect to a nearby
 * Wi-Fi network. It closes the dialog right after posting the message, without waiting for the
 * work to finish.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;
import android.os.Message;

class WlanScanListener implements DialogInterface.OnClickListener {
    
    final WlanLayout layout;
    
    WlanScanListener(WlanLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //通知后台线程处理
        Message msg = new Message();
        msg.what = NetWorkHandler.TYPE_REAUTO_CONNECT_NEARBY_WIFI;
        layout.sendMessageToBackgroundThread(msg);
        dialog.dismiss();
    }
}
