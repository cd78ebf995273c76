/*
 * Ripple callback for the user-terms tile: removes itself from the ripple view, then opens
 * WebviewActivity with the app config's EULA address as the url extra.
 */
package io.cynoto.ui.activity.setting;

import android.content.Intent;

import io.cynoto.app.AppState;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class UserClauseRippleListener implements RippleListener {
	
	final UserClauseClickListener parent;
	UserClauseRippleListener(UserClauseClickListener parent) {
    	this.parent = parent;
    }
	@Override
	public void onRipple(RippleView v) {
		parent.tile.getRippleView().setRippleListener(null);
		// Started from the activity itself, so no new-task flag is needed here.
		Intent intent = new Intent(parent.activity, WebviewActivity.class);
		intent.putExtra("url", AppState.getAppConfig().getEulaUrl());
		parent.activity.startActivity(intent);
	}
	
}
