/*
 * Handles the platform's answer on the old password. It closes the wait dialog and treats a null
 * first result as a network failure. On return code "0" it opens UpdatePasswdActivity with the
 * returned pass token under "pass_token"; any other code shows the old-password error.
 */
package io.cynoto.ui.activity.updatepasswd;

import android.os.Bundle;
import android.util.Log;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.AutoAuth;

class ValidatePasswdCallback implements ResultListener<AutoAuth> {

	final CertifyPasswdClickListener listener;
	
	ValidatePasswdCallback(CertifyPasswdClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(ApiResult<AutoAuth> result) {
		listener.activity.waitDialogClose();
		if (result.getFirst() == null) {
			listener.activity.showToast(R.string.network_fail);
			return;
		}
		Log.e("md5String", "validatePass + result = " + result.getFirst().toString());
		if ("0".equals(result.getFirst().getReturnCode())) {
			Bundle bundle = new Bundle();
	   	 	bundle.putString("pass_token", result.getFirst().getData().getPassToken());
			// CertifyOldPasswdActivity is not finished here, so going back returns to it.
			listener.activity.openActivity(UpdatePasswdActivity.class, bundle);
	   	}
	   	else{
	   		listener.activity.showToast(R.string.txt_old_passwd_error);
	   	}
	}

}
