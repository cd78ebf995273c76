/*
 * Handles the reply to a phone check during registration. On success it shows a confirmation
 * dialog with the entered phone number. Confirming starts VerifyPhoneActivity with the number, the
 * password and a verify type, and declining only dismisses the dialog. On failure the reply's
 * error message is shown as a toast.
 */
package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.constant.VerifyType;
import io.cynoto.ui.view.CustomDialogBuilder;

class RegisterPhoneCheckCallback implements ResultListener<Void> {
    final RegisterActivity activity;

    RegisterPhoneCheckCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        if (result.isSuccess()) {// 无此用户可以注册
            CustomDialogBuilder builder = new CustomDialogBuilder(activity);
            builder.setTitle(activity.getResText(R.string.register_success));
            View layout = View.inflate(activity, R.layout.confirm_re_phone_layout, null);
            TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
            tvContent.setText(R.string.register_hint);
            TextView tvPhoneNumber = (TextView) layout.findViewById(R.id.tv_phone_number);
            tvPhoneNumber.setText(activity.phoneNum);
            builder.setCustomView(layout);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The extra keys "phoneNum", "passWord" and "type" must match the PHONE_NUM,
                    // PASS_WORD and TYPE keys that VerifyPhoneActivity reads in onCreate, or that
                    // screen starts with null or default values.
                    Intent intent = new Intent(activity, VerifyPhoneActivity.class);
                    intent.putExtra("phoneNum", activity.phoneNum);
                    intent.putExtra("passWord", activity.passWord);
                    // Only a BindNewPhone flow is forwarded as such; every other activity.type is
                    // sent on as Register, so VerifyPhoneActivity runs its registration branch.
                    if (activity.type == VerifyType.BindNewPhone.getCode()) {
                        intent.putExtra("type", VerifyType.BindNewPhone.getCode());
                        activity.startActivity(intent);
                        dialog.dismiss();
                    } else {
                        intent.putExtra("type", VerifyType.Register.getCode());
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }

                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // This is skipped while the activity is finishing, so no dialog is attached to a
            // closing window; the dialog is stored in activity.dialog.
            if (!activity.isFinishing()) {
                activity.dialog = builder.create();
                activity.dialog.show();
            }

        } else {
            String errorMsg = result.getErrorMsg();
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
