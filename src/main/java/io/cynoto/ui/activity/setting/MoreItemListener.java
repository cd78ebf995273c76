/*
 * Handles the more entry of the settings popup menu: each click installs a NetHelpRippleListener,
 * built from this listener, on the menu's ripple view, so that listener's action runs when the
 * ripple completes.
 */
package io.cynoto.ui.activity.setting;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.menu.PopupMenuHolder;

class MoreItemListener extends BaseListener {
    final SettingActivity settingActivity;
    final PopupMenuHolder dialogHolder;

    MoreItemListener(SettingActivity settingActivity, PopupMenuHolder dialogHolder) {
        this.settingActivity = settingActivity;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        dialogHolder.getRippleView().setOnRippleListener(new NetHelpRippleListener(this));
    }
}
