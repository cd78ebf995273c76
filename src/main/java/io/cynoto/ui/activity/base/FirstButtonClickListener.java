/*
 * Dialog button listener for a push message. It runs the action of the message's first button
 * through the activity, then dismisses the dialog. The message needs at least one button.
 */
package io.cynoto.ui.activity.base;

import android.content.DialogInterface;

import io.cynoto.bean.PushMessage;

class FirstButtonClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final PushMessage message;
    FirstButtonClickListener(BaseActivity activity, PushMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.initDialogButtonAction(message.getButtons().get(0));
        dialog.dismiss();
    }
}
