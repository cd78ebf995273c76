/*
 * Dialog button handler that opens the system Wi-Fi network picker through the
 * android.net.wifi.PICK_WIFI_NETWORK action and then dismisses the dialog.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;
import android.content.Intent;

class OpenWifiSettingsListener implements DialogInterface.OnClickListener {

	final WlanLayout layout;

	OpenWifiSettingsListener(WlanLayout wlanLayout) {
		this.layout = wlanLayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		layout.mActivity.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
		dialog.dismiss();
	}

}
