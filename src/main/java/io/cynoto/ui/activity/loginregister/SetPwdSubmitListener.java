/*
 * Validates the entered password on submit. Empty input and input outside the 6 to 20 byte range
 * each give their own error toast. Only a valid password on a ForgetPass screen calls
 * setPwdForForgetPwd.
 */
package io.cynoto.ui.activity.loginregister;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.constant.VerifyType;
import io.cynoto.util.ValidationUtils;

class SetPwdSubmitListener implements View.OnClickListener {
    final SetPwdActivity activity;

    SetPwdSubmitListener(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Input is trimmed first, so spaces alone count as empty and edge spaces never reach the
        // stored password.
        activity.settedPwd = activity.etSetPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(activity.settedPwd)) {
            if (ValidationUtils.isByteLengthInRange(activity.settedPwd, 6, 20)) {
                // For any other type, a valid password triggers no request and no message.
                if (activity.type == VerifyType.ForgetPass.getCode()) {
                    activity.setPwdForForgetPwd();
                }

            } else {
                Toast.makeText(activity, R.string.error_pwd_type, Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(activity, R.string.error_pwd_empty, Toast.LENGTH_LONG).show();
        }
    }
}
