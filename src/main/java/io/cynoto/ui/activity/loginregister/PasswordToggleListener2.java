package io.cynoto.ui.activity.loginregister;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;

/**
 * Shows or hides the password on the login screen.
 */
class PasswordToggleListener2 extends BaseListener {
    final LoginActivity activity;

    PasswordToggleListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!activity.pwdDisplayFlag) {
            v.setBackgroundResource(R.drawable.icon_login_show_highlight);
            activity.etPasswod.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.etPasswod.setTransformationMethod(PasswordTransformationMethod.getInstance());
            v.setBackgroundResource(R.drawable.icon_login_show);
        }
        activity.etPasswod.setSelection(activity.etPasswod.getText().toString().trim().length());
        activity.pwdDisplayFlag = !activity.pwdDisplayFlag;
    }
}
