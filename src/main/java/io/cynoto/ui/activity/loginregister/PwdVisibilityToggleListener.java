/*
 * Toggles the password field between plain and masked text. The activity's pwdDisplayFlag drives
 * the switch, and the eye icon on the clicked view changes to match.
 */
package io.cynoto.ui.activity.loginregister;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import io.cynoto.R;

class PwdVisibilityToggleListener implements View.OnClickListener {
    final SetPwdActivity activity;

    PwdVisibilityToggleListener(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A false flag means the text is currently masked, so this branch reveals it. The flag is
        // flipped after both branches.
        if (!activity.pwdDisplayFlag) {
            view.setBackgroundResource(R.drawable.icon_login_show_highlight);
            activity.etSetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.etSetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            view.setBackgroundResource(R.drawable.icon_login_show);
        }
        // Swapping the transformation method moves the cursor, so it is put back at the end. The
        // length is taken from the trimmed text, which is never longer than the field, so the
        // index stays in range.
        activity.etSetPassword.setSelection(activity.etSetPassword.getText().toString().trim().length());
        activity.pwdDisplayFlag = !activity.pwdDisplayFlag;
        activity.etSetPassword.postInvalidate();
    }
}
