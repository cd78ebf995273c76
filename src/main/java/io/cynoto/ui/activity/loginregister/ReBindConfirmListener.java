/*
 * On dialog confirm, restarts VerifyPhoneActivity with the phone and password held by the owning
 * callback's activity, plus a hardware id from DeviceInfo. When that activity's type is
 * BindNewPhone, the new screen keeps that type and also receives the SMS token. Otherwise it
 * starts as Register without a token. The dialog is dismissed after starting in both branches.
 */
package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;
import android.content.Intent;

import io.cynoto.constant.VerifyType;
import io.cynoto.util.DeviceInfo;

class ReBindConfirmListener implements DialogInterface.OnClickListener {
    final RegisterCanCheckCallback owner;

    ReBindConfirmListener(RegisterCanCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.activity, VerifyPhoneActivity.class);
        intent.putExtra("phoneNum", owner.activity.phoneNum);
        intent.putExtra("passWord", owner.activity.passWord);
        intent.putExtra("client_hard_id", DeviceInfo.getMacAddress2());
        if (owner.activity.type == VerifyType.BindNewPhone.getCode()) {
            intent.putExtra("type", VerifyType.BindNewPhone.getCode());
            intent.putExtra("smsToken", owner.activity.smsToken);
            owner.activity.startActivity(intent);
            dialog.dismiss();
        } else {
            intent.putExtra("type", VerifyType.Register.getCode());
            owner.activity.startActivity(intent);
            dialog.dismiss();
        }
    }
}
