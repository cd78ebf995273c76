/*
 * Submits a new password from UpdatePasswdActivity. The trimmed input must be non-empty, pass a
 * byte-length check with bounds 6 and 20, and differ from the password saved under USER_PWD; each
 * failure shows a message and returns. Valid input goes through ApiCaller with the old and new
 * password when the API type is 0, and otherwise through PlatformApi.modifyPassword with the user
 * id, the token and the activity's pass token.
 */
package io.cynoto.ui.activity.updatepasswd;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.api.PlatformApi;
import io.cynoto.app.AppState;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;
import io.cynoto.util.ValidationUtils;

import java.util.HashMap;
import java.util.Map;

class ChangePasswdClickListener extends BaseListener{
	final UpdatePasswdActivity activity;
	ChangePasswdClickListener(UpdatePasswdActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		String newPasswd = activity.passwdEditText.getText().toString().trim();
		if(TextUtils.isEmpty(newPasswd)){
			Toast.makeText(activity,R.string.txt_set_password_hint,Toast.LENGTH_LONG).show();
			return;
		}else{
			if(!ValidationUtils.isByteLengthInRange(newPasswd, 6, 20)){
				Toast.makeText(activity, R.string.txt_passwd_sixLength,Toast.LENGTH_LONG).show();
				return;
			}
		}
		String oldPasswd = PrefsStore.getStringPref(PrefKey.USER_PWD.getKey());
		if(!TextUtils.isEmpty(newPasswd) && newPasswd.equals(oldPasswd)){
			activity.sendDefineMsg(activity.getResText(R.string.txt_new_old_password_same));
			return;
		}
		
		// clickTime starts at 0, so the first submit always passes. After a submit at time t, a
		// tap at t+3000 is ignored and a tap at t+6000 is sent. Input that fails validation never
		// updates clickTime.
		long currentTime = System.currentTimeMillis();
		// 两次点击的间隔时间小于5秒时不再提交
		if(currentTime - activity.clickTime > 5000){
			activity.clickTime = System.currentTimeMillis();
			
			if (AppState.getAppConfig().getApiType() == 0) {
				
				Map<String, Object> postData = new HashMap<String, Object>();
				postData.put("old_pwd", oldPasswd);
				postData.put("new_pwd", newPasswd);
				
				activity.waitDialogShow("", true);
				ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_CHANGE_PASSWD, postData, new ChangePasswdCallback(this, newPasswd));
			} else {
				String userId = PrefsStore.getStringPref(PrefKey.USER_ID.getKey());
				String userToken = PrefsStore.getStringPref(PrefKey.USER_TOKEN.getKey());
				activity.waitDialogShow("", true);
				PlatformApi.getInstance().modifyPassword(userId, userToken, 
						activity.passToken, newPasswd, new AutoAuthChangePasswdCallback(this, newPasswd));
			}
		}
	}
	
}
