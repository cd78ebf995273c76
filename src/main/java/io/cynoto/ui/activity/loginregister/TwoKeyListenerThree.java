package io.cynoto.ui.activity.loginregister;

import android.view.KeyEvent;
import android.view.View;

/** Delete in an empty box 3 clears the box before it. */
class TwoKeyListenerThree implements View.OnKeyListener {
    final RegisterStepTwoActivity activity;

    TwoKeyListenerThree(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && activity.vcodeThree.getText().length() == 0) {
            activity.vcodeTwo.setText("");
            activity.vcodeTwo.requestFocus();
            return true;
        }
        return false;
    }
}
