/*
 * Runs the settings activity's version check, passing true, when the menu ripple completes; the
 * activity and menu holder come from the CheckUpdateItemListener that created it.
 */
package io.cynoto.ui.activity.setting;

import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class CheckUpdateRippleListener implements RippleListener {
    final CheckUpdateItemListener checkUpdateItemListener;

    CheckUpdateRippleListener(CheckUpdateItemListener checkUpdateItemListener) {
        this.checkUpdateItemListener = checkUpdateItemListener;
    }

    @Override
    public void onRipple(RippleView rippleView) {
        // Cleared before the check, so one click leads to one check.
        checkUpdateItemListener.dialogHolder.getRippleView().setOnRippleListener(null);
        checkUpdateItemListener.settingActivity.checkVersion(true);
    }
}
