/*
 * View click listener that closes the CustomDialog captured at construction, so any view wired to
 * it can dismiss that dialog.
 */
package io.cynoto.ui.activity.appinfo;

import android.view.View;

import io.cynoto.ui.view.CustomDialog;

class DismissViewListener implements View.OnClickListener {

    final AppInfoActivity activity;
    final CustomDialog dialog;

    DismissViewListener(AppInfoActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
