package io.cynoto.ui.activity.loginregister;

import android.os.Handler;
import android.os.Message;

import io.cynoto.R;

/**
 * Shows the seconds left before the code can be sent again, then gives the button back.
 */
class CountdownHandler extends Handler {
    final FindPwdActivity activity;

    CountdownHandler(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == FindPwdActivity.FLAG_SHOW_LEFT_SECONDS) {
            activity.btGetCode.setText(60 - activity.count + "s");
            activity.btGetCode.setClickable(false);
            activity.btGetCode.setBackgroundResource(R.drawable.icon_verify_input);
        } else if (msg.what == FindPwdActivity.FLAG_SHOW_SEND_TEXT) {
            activity.btGetCode.setText(activity.getResText(R.string.get_verify_text));
            activity.btGetCode.setClickable(true);
            activity.btGetCode.setBackgroundResource(R.drawable.btn_shape_verify);
        }
    }
}
