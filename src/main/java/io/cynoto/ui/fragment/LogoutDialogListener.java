/*
 * Confirms logout from a dialog. Since which is not checked, any button routed here dismisses the
 * dialog first and then logs out through the fragment's activity.
 */
package io.cynoto.ui.fragment;

import android.content.DialogInterface;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final UserCenterFragment fragment;

    LogoutDialogListener(final UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.activity.logout();
    }
}
