/*
 * Click handler for the feedback tile: hooks a SuggestRippleListener onto the tile's ripple view,
 * so SuggestActivity opens from the ripple callback rather than directly on click.
 */
package io.cynoto.ui.activity.setting;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.menu.PopupMenuHolder;

class SuggestClickListener extends BaseListener {
	
    final SettingActivity activity;
    
	final PopupMenuHolder tile;
	
    SuggestClickListener(SettingActivity activity,PopupMenuHolder tile) {
        this.activity = activity;
        this.tile = tile;
    }
	@Override
	public void onClick(View v) {
		super.onClick(v);
		tile.getRippleView().setRippleListener(new SuggestRippleListener(this));
	}
}
