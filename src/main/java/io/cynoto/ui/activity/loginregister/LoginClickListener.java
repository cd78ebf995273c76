package io.cynoto.ui.activity.loginregister;

import android.os.Bundle;
import android.view.View;

import io.cynoto.R;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.VerifyType;

/**
 * Clicks on the login screen: log in, register, forgot password.
 */
class LoginClickListener extends BaseListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_login_bt_login:
                // setLoginBtnClickable gives the button back when the result arrives
                v.setClickable(false);
                activity.setLoginType(1);
                activity.login(activity.getUserName(), activity.getPassword(), null);
                break;
            case R.id.layout_login_bt_register:
                Bundle bundle = new Bundle();
                bundle.putInt("type", VerifyType.Register.getCode());
                bundle.putString("uname", activity.getUserName());
                activity.openActivity(RegisterActivity.class, bundle);
                break;
            case R.id.layout_login_tv_forget_password:
                activity.openActivity(FindPwdActivity.class);
                break;
            default:
                break;
        }
    }
}
