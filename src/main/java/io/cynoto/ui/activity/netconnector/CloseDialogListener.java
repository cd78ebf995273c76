/*
 * Dialog button handler whose click only dismisses the dialog; the stored layout is not read here.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {

	final WlanLayout layout;

	CloseDialogListener(WlanLayout wlanLayout) {
		this.layout = wlanLayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
