/*
 * Result handler for the API-type-0 password change. It closes the wait dialog, and on success
 * saves the new password under USER_PWD, shows a success message and returns to SettingActivity
 * with CLEAR_TOP; on failure it shows the error message.
 */
package io.cynoto.ui.activity.updatepasswd;

import android.content.Intent;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.activity.setting.SettingActivity;
import io.cynoto.util.PrefsStore;

class ChangePasswdCallback implements ResultListener<Void> {

	final ChangePasswdClickListener listener;
	final String password;
	
	ChangePasswdCallback(ChangePasswdClickListener listener, String password) {
		this.listener = listener;
		this.password = password;
	}

	@Override
	public void onResult(ApiResult<Void> result) {
		listener.activity.waitDialogClose();
		if (result.isSuccess()) {
			
			PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), password);
			listener.activity.sendDefineMsg(listener.activity.getResText(R.string.txt_change_password_success));
			
			Intent settingIntent = new Intent(listener.activity, SettingActivity.class);
			settingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			listener.activity.startActivity(settingIntent);
			// The password screen is finished in both outcomes.
			listener.activity.finish();
		} else {
			listener.activity.sendDefineMsg(result.getErrorMsg());
			listener.activity.finish();
		}
	}

}
