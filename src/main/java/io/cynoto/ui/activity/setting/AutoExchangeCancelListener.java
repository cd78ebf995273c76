/*
 * Negative button of the auto-exchange dialog: dismisses it and unticks the box. Unticking
 * re-enters the toggle listener's off branch, which stores false.
 */
package io.cynoto.ui.activity.setting;

import android.content.DialogInterface;

class AutoExchangeCancelListener implements
		DialogInterface.OnClickListener {

	final AutoExchangeToggleListener parent;

	AutoExchangeCancelListener(AutoExchangeToggleListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.box.setChecked(false);
		
	}
}
