/*
 * Checks the typed old password when the next button is tapped; empty input, no stored password
 * and a mismatch each end with a toast. On a match, API type 0 goes straight to
 * UpdatePasswdActivity, and any other type first asks the platform to validate the password with
 * the stored user id and token, leaving ValidatePasswdCallback to open the next screen.
 */
package io.cynoto.ui.activity.updatepasswd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.cynoto.R;
import io.cynoto.api.PlatformApi;
import io.cynoto.app.AppState;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

class CertifyPasswdClickListener extends BaseListener{
	final CertifyOldPasswdActivity activity;
	final EditText oldPasswdText;
	CertifyPasswdClickListener(CertifyOldPasswdActivity activity,EditText oldPasswdText){
		this.activity = activity;
		this.oldPasswdText = oldPasswdText;
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		String md5String = oldPasswdText.getText().toString();
		if(!TextUtils.isEmpty(md5String)){
			
			String sessionToken = PrefsStore.getStringPref(PrefKey.USER_PWD.getKey());
			if(!TextUtils.isEmpty(sessionToken)){
				
				// The comparison is exact and case-sensitive against the value under USER_PWD, and
				// the input is not trimmed.
				if(md5String.equals(sessionToken)){
					if (AppState.getAppConfig().getApiType() == 0) {
						activity.openActivity(UpdatePasswdActivity.class, new Bundle());
					} else {
						String userId = PrefsStore.getStringPref(PrefKey.USER_ID.getKey());
						String userToken = PrefsStore.getStringPref(PrefKey.USER_TOKEN.getKey());
						activity.waitDialogShow();
						PlatformApi.getInstance().validatePassword(userId, userToken, md5String, new ValidatePasswdCallback(this));
					}
				}
				else {
					activity.showToast(R.string.txt_old_passwd_error);
				}
			}else{
				activity.showToast(R.string.txt_passwd_sixLength);
			}
			
		}else{
			activity.showToast(R.string.txt_certify_passwd_empty);
		}
	}

}
