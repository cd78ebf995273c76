/*
 * Dialog button handler that only dismisses its dialog; the layout reference it stores is not used
 * in onClick.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final WlanLayout layout;

	DismissDialogListener(WlanLayout wlanLayout) {
		this.layout = wlanLayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
