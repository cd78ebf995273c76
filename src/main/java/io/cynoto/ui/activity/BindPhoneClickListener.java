/*
 * Dialog button handler that starts VerifyPhoneActivity with the phone number, the isFromWxBind
 * flag and the WxBind type code, then dismisses the dialog and finishes the owning
 * BindPhoneActivity so Back does not return to it.
 */
package io.cynoto.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import io.cynoto.constant.VerifyType;
import io.cynoto.ui.activity.loginregister.VerifyPhoneActivity;

class BindPhoneClickListener implements DialogInterface.OnClickListener {
	final String phoneNum;
	final BindPhoneActivity activity;
	
	BindPhoneClickListener(BindPhoneActivity activity, final String phoneNum) {
		this.activity = activity;
		this.phoneNum = phoneNum;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity,VerifyPhoneActivity.class);
		intent.putExtra("phoneNum", phoneNum);
		intent.putExtra("isFromWxBind", true);
	    intent.putExtra("type", VerifyType.WxBind.getCode());
		activity.startActivity(intent);
		dialog.dismiss();
		activity.finish();
	}

}
