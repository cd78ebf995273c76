package io.cynoto.ui.activity.loginregister;

import android.view.View;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;

/**
 * Forgot-password clicks: send the code (at most once in five seconds) and go on to set the password.
 */
class FindPwdClickListener extends BaseListener {
    final FindPwdActivity activity;

    FindPwdClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_find_pwd_get_code:
                if (System.currentTimeMillis() - activity.clickTime > 5000) {
                    activity.clickTime = System.currentTimeMillis();
                    activity.sendVCode(activity.etPhoneToFindPwd.getText().toString().trim());
                }
                break;
            case R.id.bt_find_pwd_next:
                activity.verifyByPhone();
                break;
            default:
                break;
        }
    }
}
