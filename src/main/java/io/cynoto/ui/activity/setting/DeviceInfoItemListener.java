/*
 * Handles the device information entry of the settings popup menu: each click installs a new
 * DeviceInfoRippleListener on the menu's ripple view, so the dialog appears only after the ripple
 * completes.
 */
package io.cynoto.ui.activity.setting;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.menu.PopupMenuHolder;

class DeviceInfoItemListener extends BaseListener {
    final SettingActivity settingActivity;
    final PopupMenuHolder dialogHolder;

    DeviceInfoItemListener(SettingActivity settingActivity, PopupMenuHolder dialogHolder) {
        this.settingActivity = settingActivity;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        dialogHolder.getRippleView().setOnRippleListener(new DeviceInfoRippleListener(this));
    }
}
