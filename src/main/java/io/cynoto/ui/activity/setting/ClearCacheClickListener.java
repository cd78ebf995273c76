/*
 * Click handler for the clear-cache tile: attaches a ClearCacheRippleListener to the tile's ripple
 * view, so the cache is cleared only when the ripple callback fires.
 */
package io.cynoto.ui.activity.setting;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.menu.PopupMenuHolder;

class ClearCacheClickListener extends BaseListener {
	
    final SettingActivity activity;
    
	final PopupMenuHolder tile;
	
    ClearCacheClickListener(SettingActivity activity,PopupMenuHolder tile) {
        this.activity = activity;
        this.tile = tile;
    }
	@Override
	public void onClick(View v) {
		super.onClick(v);
		tile.getRippleView().setRippleListener(new ClearCacheRippleListener(this));
	}
}
