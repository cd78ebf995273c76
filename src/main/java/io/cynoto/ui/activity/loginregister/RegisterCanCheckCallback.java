/*
 * Handles the reply to a can-register check for RegisterActivity. A missing reply body becomes a
 * network-failure message. Return code "0" opens a confirmation dialog showing the entered phone
 * number, whose yes and no buttons go to ReBindConfirmListener and DialogDismissListener. Any
 * other code shows the server's return message as a toast.
 */
package io.cynoto.ui.activity.loginregister;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.AutoAuth;
import io.cynoto.ui.view.CustomDialogBuilder;

class RegisterCanCheckCallback implements ResultListener<AutoAuth> {
    final RegisterActivity activity;

    RegisterCanCheckCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        // A null body is treated as a network failure, and nothing else is read from it.
        if (result.getFirst() == null) {
            String msg = activity.getResText(R.string.network_fail);
            activity.sendDefineMsg(msg);
        } else {
            Log.e("md5String", "isCanRegister + result  = " + result.getFirst().toString());
            String canRegister = result.getFirst().getReturnCode();
            if ("0".equals(canRegister)) { // 无此用户可以注册
                Log.e("md5String", "in");
                CustomDialogBuilder builder = new CustomDialogBuilder(activity);
                builder.setTitle(activity.getResText(R.string.register_success));
                View layout = View.inflate(activity, R.layout.confirm_re_phone_layout, null);
                TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
                tvContent.setText(R.string.register_hint);
                TextView tvPhoneNumber = (TextView) layout.findViewById(R.id.tv_phone_number);
                tvPhoneNumber.setText(activity.phoneNum);
                builder.setCustomView(layout);
                builder.setPositiveButton(R.string.yes, new ReBindConfirmListener(this));
                builder.setNegativeButton(R.string.no, new DialogDismissListener(this));
                Log.e("md5String", "RegisterActivity.this.isFinishing = " + activity.isFinishing());
                // The dialog is only built and shown while the activity is alive, because showing
                // one on a finishing activity's window can fail with a bad-token error. It is kept
                // in activity.dialog so the activity can reach it afterwards.
                if (!activity.isFinishing()) {
                    activity.dialog = builder.create();
                    activity.dialog.show();
                }

            } else {
                String msg = result.getFirst().getReturnMessage();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
