/*
 * Handles the platform's reply to a password change. It closes the wait dialog, and on return code
 * "0" stores the returned user id, the token and the new password, then returns to the settings
 * screen. Any other code shows the server's message and closes the screen.
 */
package io.cynoto.ui.activity.updatepasswd;

import android.content.Intent;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiCallback;
import io.cynoto.bean.AutoAuth;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.activity.setting.SettingActivity;
import io.cynoto.util.PrefsStore;

class AutoAuthChangePasswdCallback implements ApiCallback<AutoAuth> {

	final ChangePasswdClickListener listener;
	final String password;
	
	AutoAuthChangePasswdCallback(ChangePasswdClickListener listener, String password) {
		this.listener = listener;
		this.password = password;
	}

	@Override
	public void onResult(ApiResult<AutoAuth> result) {
		listener.activity.waitDialogClose();
		// A null first result counts as a network failure, and the screen stays open so the user
		// can try again.
		if (result.getFirst() == null) {
			listener.activity.sendDefineMsg(listener.activity.getResText(R.string.network_fail));
			return;
		}
		if ("0".equals(result.getFirst().getReturnCode())) {
			listener.activity.saveUserId(result.getFirst().getData().getUserId());
			listener.activity.saveUserToken(result.getFirst().getData().getUserToken());
			// The password saved under USER_PWD here is the value CertifyPasswdClickListener
			// compares against on the next check.
			PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), password);
			listener.activity.sendDefineMsg(listener.activity.getResText(R.string.txt_change_password_success));
			
			Intent settingIntent = new Intent(listener.activity, SettingActivity.class);
			// CLEAR_TOP removes the activities above an existing SettingActivity instead of
			// stacking another copy.
			settingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			listener.activity.startActivity(settingIntent);
			listener.activity.finish();
		} else {
			listener.activity.sendDefineMsg(result.getFirst().getReturnMessage());
			listener.activity.finish();
		}
	}

}
