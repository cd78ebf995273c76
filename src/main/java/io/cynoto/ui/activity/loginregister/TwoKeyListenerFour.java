package io.cynoto.ui.activity.loginregister;

import android.view.KeyEvent;
import android.view.View;

/** Delete in an empty box 4 clears the box before it. */
class TwoKeyListenerFour implements View.OnKeyListener {
    final RegisterStepTwoActivity activity;

    TwoKeyListenerFour(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && activity.vcodeFour.getText().length() == 0) {
            activity.vcodeThree.setText("");
            activity.vcodeThree.requestFocus();
            return true;
        }
        return false;
    }
}
