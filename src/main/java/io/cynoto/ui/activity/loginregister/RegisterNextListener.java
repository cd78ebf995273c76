/*
 * Click handler for the register screen's next button: after BaseListener's own onClick runs, it
 * hands the click to activity.onRegisterNextClick().
 */
package io.cynoto.ui.activity.loginregister;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class RegisterNextListener extends BaseListener {
    final RegisterActivity activity;

    RegisterNextListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        activity.onRegisterNextClick();
    }
}
