/*
 * Dialog button listener for a push message. It runs the second button's action through the
 * activity and then dismisses; with fewer than two buttons, get(1) throws.
 */
package io.cynoto.ui.activity.base;

import android.content.DialogInterface;

import io.cynoto.bean.PushMessage;

class SecondButtonClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final PushMessage message;
    SecondButtonClickListener(BaseActivity activity, PushMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.initDialogButtonAction(message.getButtons().get(1));
        dialog.dismiss();
    }
}
