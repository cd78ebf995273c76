package io.cynoto.ui.activity.loginregister;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear button shows only while the phone field has text.
 */
class OnePhoneWatcher implements TextWatcher {
    final RegisterStepOneActivity activity;

    OnePhoneWatcher(RegisterStepOneActivity activity) {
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
        if (activity.clear != null) {
            activity.clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
