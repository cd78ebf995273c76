/*
 * Click handler for the logout button: asks for confirmation in a custom dialog. The positive
 * button reaches SettingActivity.logout through LogoutConfirmListener; the negative button only
 * closes the dialog.
 */
package io.cynoto.ui.activity.setting;

import android.app.Dialog;
import android.view.View;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.CustomDialogBuilder;

class LogoutClickListener extends BaseListener {

	final SettingActivity activity;
	LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
        super.onClick(v);

    	CustomDialogBuilder dialog = new CustomDialogBuilder(activity);
        dialog.setTitle(R.string.tips);
        dialog.setMessage(R.string.sure_to_logout);
        dialog.setPositiveButton(R.string.logout_confirm, new LogoutConfirmListener(this));
        dialog.setNegativeButton(R.string.logout_cancel, new LogoutCancelListener(this));
        // Nothing is logged out here; the user's choice is handled by the two button listeners.
        Dialog d = dialog.create();
        d.show();
    }
}
