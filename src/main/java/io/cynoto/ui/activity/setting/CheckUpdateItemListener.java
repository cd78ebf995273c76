/*
 * Handles the check-update entry of the settings popup menu: each click installs a new
 * CheckUpdateRippleListener on the menu's ripple view, so the version check waits until the ripple
 * completes.
 */
package io.cynoto.ui.activity.setting;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.menu.PopupMenuHolder;

class CheckUpdateItemListener extends BaseListener {
    final SettingActivity settingActivity;
    final PopupMenuHolder dialogHolder;

    CheckUpdateItemListener(SettingActivity settingActivity, PopupMenuHolder dialogHolder) {
        this.settingActivity = settingActivity;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        dialogHolder.getRippleView().setOnRippleListener(new CheckUpdateRippleListener(this));
    }
}
