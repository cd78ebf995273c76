/*
 * Lets the user enter a new password after phone verification and submits it. onCreate reads
 * phoneNum, verifyNum, smsToken and type from the intent extras and builds the view, whose submit
 * button is handled by SetPwdSubmitListener. setPwdForForgetPwd rejects empty input with a toast
 * and silently ignores a password whose byte length is outside 6 to 20. Otherwise it shows the
 * wait dialog and, for API type 0, posts the phone, verification code and password to the
 * forgot-password endpoint. For any other type it calls PlatformApi.resetPassword with the stored
 * user id and token and the SMS token.
 */
package io.cynoto.ui.activity.loginregister;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.api.PlatformApi;
import io.cynoto.app.AppState;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.activity.base.TitleActivity;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;
import io.cynoto.util.ValidationUtils;

import java.util.HashMap;
import java.util.Map;

public class SetPwdActivity extends TitleActivity {

	private Button btSetPwdOK;
	int color;
	SharedPreferences.Editor editor;
	EditText etSetPassword;
	String phoneNum;
	private String verifyNum;
	private String smsToken;
	String title;
	int type = 0;
	private ImageView pwdDisplay;
	protected boolean pwdDisplayFlag = false;
	String settedPwd;

	private void initView() {
		LinearLayout localLinearLayout = (LinearLayout) View.inflate(this, R.layout.activity_set_pwd, null);
		addViewToBody(localLinearLayout);
		etSetPassword = (EditText) localLinearLayout.findViewById(R.id.et_password);
		pwdDisplay = (ImageView) localLinearLayout.findViewById(R.id.iv_pwd_display);
		pwdDisplay.setOnClickListener(new PwdVisibilityToggleListener(this));
		btSetPwdOK = (Button) localLinearLayout
				.findViewById(R.id.layout_set_pwd_btSetPwdOK);
		btSetPwdOK.setOnClickListener(new SetPwdSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.title = getResText(R.string.setpassword);
		this.color = getResources().getColor(
				R.color.layout_set_pwd_tvForgetPasswordColor);
		setTitle(this.title);
		// Requires the intent to carry extras; missing string keys leave the matching fields null.
		Bundle localBundle = getIntent().getExtras();
		phoneNum = localBundle.getString("phoneNum");
		verifyNum = localBundle.getString("verifyNum");
		smsToken = localBundle.getString("smsToken");
		this.type = localBundle.getInt("type");
		initView();
	}

	protected void setPwdForForgetPwd() {
		// The input is not trimmed, so surrounding spaces count toward the length check.
		settedPwd = etSetPassword.getText().toString();
		if (TextUtils.isEmpty(settedPwd)) {
			Toast.makeText(this, getResText(R.string.password_error), Toast.LENGTH_LONG).show();
			return;
		}
		// Returns with no message, so for example "abc", at 3 bytes, does nothing visible.
		if (!ValidationUtils.isByteLengthInRange(settedPwd, 6, 20)) {
			return;
		}
		if (AppState.getAppConfig().getApiType() == 0) {
            // The intent's phone number is sent as uname and the verification code as key.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("uname", phoneNum);
            params.put("key", verifyNum);
            params.put("pwd", settedPwd);
            waitDialogShow();
            ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_FORGOT_PASSWORD,
                    params, new SetPwdResultCallback(SetPwdActivity.this));
        } else {
            String userId = PrefsStore.getStringPref(PrefKey.USER_ID.getKey());
            String token = PrefsStore.getStringPref(PrefKey.USER_TOKEN.getKey());
            // Logs only whether smsToken is present, masking its value.
            LogUtils2.logErrorFoos("smsToken ===== " + (smsToken == null ? "null" : "***"));
            waitDialogShow();
            // The other API types identify the account by the stored USER_ID and USER_TOKEN rather
            // than by phone number.
            PlatformApi.getInstance().resetPassword(userId, token,smsToken,settedPwd,
                    new SetPwdAuthCallback(SetPwdActivity.this));
        }
	}

}
