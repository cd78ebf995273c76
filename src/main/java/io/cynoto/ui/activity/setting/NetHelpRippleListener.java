/*
 * Ripple callback that removes itself from the dialog holder's ripple view, then opens the network
 * help page from the app config's static base in WebviewActivity.
 */
package io.cynoto.ui.activity.setting;

import android.content.Intent;

import io.cynoto.app.AppState;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class NetHelpRippleListener implements RippleListener {

	final MoreItemListener parent;
	NetHelpRippleListener(MoreItemListener parent) {
    	this.parent = parent;
    }
	@Override
	public void onRipple(RippleView v) {
		parent.dialogHolder.getRippleView().setRippleListener(null);
		// Started from the application context rather than an activity. Android requires
		// FLAG_ACTIVITY_NEW_TASK for that, which is why it is set below.
		Intent intent = new Intent(AppState.getGlobalContext(),
				WebviewActivity.class);
		intent.putExtra("url", AppState.getAppConfig().getStaticNormal() + "/html/net/");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppState.getGlobalContext().startActivity(intent);
	}
}
