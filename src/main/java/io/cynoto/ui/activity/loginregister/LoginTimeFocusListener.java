/*
 * Stamps the activity's loginTime with the current time on every focus change, both gain and loss,
 * because hasFocus is not checked.
 */
package io.cynoto.ui.activity.loginregister;

import android.view.View;

class LoginTimeFocusListener implements View.OnFocusChangeListener {
    final VerifyPhoneActivity activity;

    LoginTimeFocusListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.loginTime = System.currentTimeMillis();
    }
}
