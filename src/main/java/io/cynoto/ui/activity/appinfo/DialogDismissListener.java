/*
 * Dialog button listener that dismisses the dialog whose button was pressed, and makes no call
 * when the dialog is null.
 */
package io.cynoto.ui.activity.appinfo;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final AppInfoActivity activity;
	DialogDismissListener(AppInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
