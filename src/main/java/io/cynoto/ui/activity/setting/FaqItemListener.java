/*
 * Handles the FAQ entry of the settings popup menu: each click installs a new
 * FaqItemRippleListener on the menu's ripple view, so the FAQ page opens once the ripple
 * completes.
 */
package io.cynoto.ui.activity.setting;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.menu.PopupMenuHolder;

class FaqItemListener extends BaseListener {
    final SettingActivity settingActivity;
    final PopupMenuHolder dialogHolder;

    FaqItemListener(SettingActivity settingActivity, PopupMenuHolder dialogHolder) {
        this.settingActivity = settingActivity;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        dialogHolder.getRippleView().setOnRippleListener(new FaqItemRippleListener(this));
    }
}
