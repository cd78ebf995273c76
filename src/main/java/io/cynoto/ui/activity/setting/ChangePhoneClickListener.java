/*
 * Click handler for the change-phone tile: registers a ChangePhoneRippleListener on the tile's
 * ripple view. Navigation waits until the ripple callback fires instead of starting on click.
 */
package io.cynoto.ui.activity.setting;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.menu.PopupMenuHolder;

class ChangePhoneClickListener extends BaseListener {

    final SettingActivity activity;

    final PopupMenuHolder tile;

    ChangePhoneClickListener(SettingActivity activity,PopupMenuHolder tile) {
        this.activity = activity;
        this.tile = tile;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        tile.getRippleView().setRippleListener(new ChangePhoneRippleListener(this));
    }
}
