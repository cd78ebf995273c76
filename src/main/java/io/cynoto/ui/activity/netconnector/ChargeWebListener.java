/*
 * Dialog button handler that opens the in-app web view on a charge page and then closes the
 * dialog.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;
import android.content.Intent;

import io.cynoto.app.AppState;
import io.cynoto.hybrid.WebviewActivity;

class ChargeWebListener implements DialogInterface.OnClickListener {

	final WlanLayout layout;

	ChargeWebListener(WlanLayout wlanLayout) {
		this.layout = wlanLayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(layout.mActivity, WebviewActivity.class);
		// The page address is the configured mobile base URL followed by the activity's
		// CHARGE_TIME suffix, joined by plain string concatenation.
		intent.putExtra("url", AppState.getAppConfig().getMobile() + layout.mActivity.CHARGE_TIME);
		layout.mActivity.startActivity(intent);
		dialog.dismiss();

	}

}
