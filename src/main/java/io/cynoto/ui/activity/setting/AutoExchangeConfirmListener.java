/*
 * Positive button of the auto-exchange dialog: saves the checkbox state captured when the dialog
 * was built, then closes the dialog. Only ticking opens the dialog, so that state is true.
 */
package io.cynoto.ui.activity.setting;

import android.content.DialogInterface;

import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

class AutoExchangeConfirmListener implements
		DialogInterface.OnClickListener {
	final AutoExchangeToggleListener parent;

	final boolean checked;

	AutoExchangeConfirmListener(AutoExchangeToggleListener parent,boolean checked) {
		this.parent = parent;
		this.checked = checked;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PrefsStore.putBooleanPref(PrefKey.AUTO_EXCHANGE.getKey(), checked);
		dialog.dismiss();
		
	}
}
