package io.cynoto.ui.activity.loginregister;

import android.text.Editable;
import android.text.TextWatcher;

/** A digit in box 3 moves on to the next box. */
class TwoWatcherThree implements TextWatcher {
    final RegisterStepTwoActivity activity;

    TwoWatcherThree(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.vcodeFour.requestFocus();
        }
    }
}
