package io.cynoto.ui.activity.loginregister;

import android.os.Handler;
import android.os.Message;

/**
 * Step two's resend line: the seconds left, then the resend offer.
 */
class MyHandler extends Handler {
    final RegisterStepTwoActivity activity;

    MyHandler(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.arg1 > 0) {
            activity.sendSms.setText(msg.arg1 + "秒后可重新发送");
        } else {
            activity.isSend = true;
            activity.sendSms.setText("重新发送验证码");
        }
    }
}
