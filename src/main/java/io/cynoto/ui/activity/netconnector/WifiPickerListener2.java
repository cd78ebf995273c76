/*
 * Dialog button handler that sends the user to the system Wi-Fi network picker through the
 * WlanLayout's activity, then dismisses the dialog.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;

class WifiPickerListener2 implements DialogInterface.OnClickListener {
    
    final WlanLayout layout;
    WifiPickerListener2(WlanLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        layout.mActivity.startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
        dialog.dismiss();
    }
}
