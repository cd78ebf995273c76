/*
 * Click handler for the password eye button on the register screen: it switches the password field
 * between masked and plain text, swaps the button icon to match and flips activity.pwdDisplayFlag.
 */
package io.cynoto.ui.activity.loginregister;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;

class PasswordToggleListener extends BaseListener {
    final RegisterActivity activity;

    PasswordToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // pwdDisplayFlag false means the password is currently masked, so this branch reveals it.
        if (!activity.pwdDisplayFlag) {
            v.setBackgroundResource(R.drawable.btn_eye_visible);
            // 设置为可见
            activity.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            v.setBackgroundResource(R.drawable.btn_eye_hide);
        }
        // Puts the cursor after the trimmed text, so for "ab  " the cursor lands at 2, before the
        // trailing spaces.
        activity.etPwd.setSelection(activity.etPwd.getText().toString().trim().length());
        // 取反
        activity.pwdDisplayFlag = !activity.pwdDisplayFlag;
        activity.etPwd.postInvalidate();
    }
}
