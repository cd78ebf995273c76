/*
 * Click handler for the change-password tile. It does not navigate itself; it registers a ripple
 * listener, so the next screen opens when the tile's ripple callback fires.
 */
package io.cynoto.ui.activity.setting;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.menu.PopupMenuHolder;

class CertifyPasswdClickListener extends BaseListener {

	final SettingActivity activity;

	final PopupMenuHolder tile;

	CertifyPasswdClickListener(SettingActivity activity,
			PopupMenuHolder tile) {
		this.activity = activity;
		this.tile = tile;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		tile.getRippleView().setRippleListener(new CertifyPasswdRippleListener(this));
	}
}
