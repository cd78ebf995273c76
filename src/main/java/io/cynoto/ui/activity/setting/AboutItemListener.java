/*
 * Handles the About entry of the settings popup menu: each click installs an
 * AboutItemRippleListener on the menu's ripple view, so the About page opens only once that ripple
 * completes.
 */
package io.cynoto.ui.activity.setting;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.menu.PopupMenuHolder;

class AboutItemListener extends BaseListener {
    final SettingActivity settingActivity;
    final PopupMenuHolder dialogHolder;

    AboutItemListener(SettingActivity settingActivity, PopupMenuHolder dialogHolder) {
        this.settingActivity = settingActivity;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        dialogHolder.getRippleView().setOnRippleListener(new AboutItemRippleListener(this));
    }
}
