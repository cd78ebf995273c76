/*
 * Dialog button handler that opens the phone dialer with one of two hotline numbers, picked by
 * AppUtil.useFirstHotline(), then closes the dialog.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import io.cynoto.util.AppUtil;

/**
 * 拨打电话
 */
class DialPhoneListener implements DialogInterface.OnClickListener {
	
	final WlanLayout layout;
	
	DialPhoneListener(WlanLayout layout) {
    	this.layout = layout;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_DIAL only fills in the number; the user still has to press call.
		Uri uri = AppUtil.useFirstHotline() ? Uri.parse("tel:4000000001")
        : Uri.parse("tel:4000000002");
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        layout.mActivity.startActivity(intent);
        dialog.dismiss();
		
	}
  
}
