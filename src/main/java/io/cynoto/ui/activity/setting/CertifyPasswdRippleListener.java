/*
 * Ripple callback for the change-password tile: removes itself from the ripple view, so the action
 * runs once per click, then starts CertifyOldPasswdActivity from the settings activity.
 */
package io.cynoto.ui.activity.setting;

import android.content.Intent;

import io.cynoto.ui.activity.updatepasswd.CertifyOldPasswdActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class CertifyPasswdRippleListener implements RippleListener {

	final CertifyPasswdClickListener parent;

	CertifyPasswdRippleListener(CertifyPasswdClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onRipple(RippleView v) {
		parent.tile.getRippleView().setRippleListener(null);
		Intent intent = new Intent(parent.activity,
				CertifyOldPasswdActivity.class);
		parent.activity.startActivity(intent);
	}
}
