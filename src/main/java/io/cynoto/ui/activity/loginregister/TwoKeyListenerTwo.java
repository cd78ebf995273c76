package io.cynoto.ui.activity.loginregister;

import android.view.KeyEvent;
import android.view.View;

/** Delete in an empty box 2 clears the box before it. */
class TwoKeyListenerTwo implements View.OnKeyListener {
    final RegisterStepTwoActivity activity;

    TwoKeyListenerTwo(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && activity.vcodeTwo.getText().length() == 0) {
            activity.vcodeOne.setText("");
            activity.vcodeOne.requestFocus();
            return true;
        }
        return false;
    }
}
