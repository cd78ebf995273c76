/*
 * Click handler for the user-terms tile: attaches a UserClauseRippleListener to the tile's ripple
 * view, so the terms page opens only when that ripple callback fires.
 */
package io.cynoto.ui.activity.setting;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.menu.PopupMenuHolder;

class UserClauseClickListener extends BaseListener {

    final SettingActivity activity;
    
	final PopupMenuHolder tile;
    
    UserClauseClickListener(SettingActivity activity,PopupMenuHolder tile) {
        this.activity = activity;
        this.tile = tile;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        tile.getRippleView().setRippleListener(new UserClauseRippleListener(this));
    }
}
