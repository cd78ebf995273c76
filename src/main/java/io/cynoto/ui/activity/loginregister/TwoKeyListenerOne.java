package io.cynoto.ui.activity.loginregister;

import android.view.KeyEvent;
import android.view.View;

/** Delete in box 1 works as usual. */
class TwoKeyListenerOne implements View.OnKeyListener {
    final RegisterStepTwoActivity activity;

    TwoKeyListenerOne(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
