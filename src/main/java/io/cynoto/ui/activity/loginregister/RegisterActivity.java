/*
 * Collects a phone number, and in normal registration a password, then requests verification of
 * that number. onCreate reads type and the optional uname and smsToken from the intent extras. A
 * changePhoneNewTips value of "change_phone_new" switches to change-phone mode: the title changes,
 * the password row is hidden and the password is later taken from stored preferences.
 * onRegisterNextClick validates the input and calls verifyNumber, which picks the backend by the
 * configured API type. A five-second gate on clickTime drops repeat taps after a request has been
 * sent.
 */
package io.cynoto.ui.activity.loginregister;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.api.PlatformApi;
import io.cynoto.app.AppState;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.activity.base.TitleActivity;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.util.PrefsStore;
import io.cynoto.util.ValidationUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends TitleActivity {

	/**
	 * Values for type, which onCreate overwrites from the "type" extra; getInt yields 0, which is
	 * CHANGEPHONE, when that key is missing.
	 */
	protected static final int CHANGEPHONE = 0;
	protected static final int REGISTER = 1;

	private Button btRegiserNext;
	private EditText etPhoneNum;
	EditText etPwd;
	int color;
	CustomDialog dialog;

	ListView hiPointRecordLv;
	String passWord;
	private ImageView pwdDisplay;
	String phoneNum;
	String smsToken;
	String title;
	int type = CHANGEPHONE;
	boolean pwdDisplayFlag = false;
	private RelativeLayout mPwdLayout;
	private TextView mSetPwdText;
	private boolean isChangeNewPhone = false;
	private long clickTime;

	/**
	 * paramString is the optional uname extra; it fills the phone field only when it is non-empty
	 * and passes the phone check, otherwise the field stays blank.
	 */
	private void initView(String paramString) {
		LinearLayout localLinearLayout = (LinearLayout) View.inflate(this,
				R.layout.activity_register, null);
		addViewToBody(localLinearLayout);
		mPwdLayout = (RelativeLayout) localLinearLayout
				.findViewById(R.id.layout_password);
		mSetPwdText = (TextView) localLinearLayout
				.findViewById(R.id.layout_set_password);
		etPhoneNum = (EditText) localLinearLayout
				.findViewById(R.id.layout_register_etPhoneNum);
		etPwd = (EditText) localLinearLayout
				.findViewById(R.id.et_password);
		// Change-phone mode shows the set-password text, hides the password row and changes the
		// phone hint.
		if (isChangeNewPhone) {
			mSetPwdText.setVisibility(View.VISIBLE);
			mPwdLayout.setVisibility(View.GONE);
			etPhoneNum.setHint("请输入手机号码");
		}
		if ((!TextUtils.isEmpty(paramString))
				&& (ValidationUtils.isValidPhone(paramString))) {
			etPhoneNum.setText(paramString);
			etPwd.setSelection(etPwd.getText().toString().trim().length());
		}
		// Masks the password at start, matching pwdDisplayFlag's initial false.
		etPwd.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		pwdDisplay = (ImageView) localLinearLayout
				.findViewById(R.id.iv_pwd_display);
		pwdDisplay.setOnClickListener(new PasswordToggleListener(this));
		btRegiserNext = (Button) localLinearLayout
				.findViewById(R.id.layout_register_btRegiserNext);
		btRegiserNext.setOnClickListener(new RegisterNextListener(this));
	}

	/**
	 * clickTime starts at 0, so the first tap always passes; a tap 3000 ms after a sent request is
	 * ignored, while one at 6000 ms goes through. Change-phone mode checks only the phone, empty
	 * first and then format, and reuses the stored USER_PWD. Register mode rejects an empty phone
	 * or password, then a bad phone format, then a password whose byte length falls outside bounds
	 * 6 and 20.
	 */
	final void onRegisterNextClick() {
		// ignore repeated taps within five seconds of a sent request
		if (System.currentTimeMillis()-clickTime>5000) {
			phoneNum = etPhoneNum.getText().toString().trim();
			if (isChangeNewPhone) {
				passWord = PrefsStore.getStringPref(PrefKey.USER_PWD.getKey());
				if (TextUtils.isEmpty(phoneNum)) {
					Toast.makeText(RegisterActivity.this, "手机号码不能为空", 0).show();
					return;
				} else {
					if (!ValidationUtils.isValidPhone(phoneNum)) {
						Toast.makeText(RegisterActivity.this, getResText(R.string.settings_thirdlogin_bind_phone_error_format), 0)
								.show();
						return;
					} else {
						// The gate starts only when a request is actually sent, so a tap that
						// fails validation can be retried at once.
						clickTime = System.currentTimeMillis();
						verifyNumber();
						return;
					}
				}

			} else {
				passWord = etPwd.getText().toString().trim();
				if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(passWord)) {
					Toast.makeText(RegisterActivity.this, getResText(R.string.settings_thirdlogin_bind_phone_error_empty), 0)
							.show();
				} else {
					if (!ValidationUtils.isValidPhone(phoneNum)) {
						Toast.makeText(RegisterActivity.this, getResText(R.string.settings_thirdlogin_bind_phone_error_format), 0)
								.show();
					} else {
						if (!ValidationUtils.isByteLengthInRange(passWord, 6, 20)) {
							Toast.makeText(RegisterActivity.this,getResText(R.string.settings_bind_pwd_error_format), 0).show();
						} else {
							clickTime = System.currentTimeMillis();
							verifyNumber();
						}
					}
				}
			}
		}

	}

	/**
	 * Reads phoneNum and passWord as onRegisterNextClick last set them, so it must run after that
	 * method's validation.
	 */
	private void verifyNumber() {
        Map<String,Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("phone", phoneNum);
        paramsMap.put("passWord", passWord);
        // API type 0 sends phone and passWord to the app's own verify endpoint; any other type
        // calls PlatformApi.canRegister with the phone and the stored uuid preference, without the
        // password.
        if (AppState.getAppConfig().getApiType() == 0) {
            ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_VERIFY_PHONE,
                    paramsMap, new RegisterPhoneCheckCallback(RegisterActivity.this));
        } else {
        	PlatformApi.getInstance().canRegister(phoneNum, PrefsStore.getStringPref("uuid"),
                    new RegisterCanCheckCallback(RegisterActivity.this));
        }
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		Bundle bundle = getIntent().getExtras();
		// Requires the intent to carry extras.
		type = bundle.getInt("type");
		String uName = null;
		if (bundle.containsKey("uname")) {
			uName = bundle.getString("uname");
		}
		if (bundle.containsKey("smsToken")) {
			smsToken = bundle.getString("smsToken");
		}
		// Only the exact value "change_phone_new" turns on change-phone mode; a missing or
		// different value keeps the register title.
		String string = getIntent().getExtras().getString("changePhoneNewTips");
		if (string != null && string.equals("change_phone_new")) {
			this.title = this.getResText(R.string.changephone_new_hi);
			isChangeNewPhone = true;
		} else {
			this.title = this.getResText(R.string.register);
		}
		setTitle(this.title);
		initView(uName);
	}

	@Override
	protected void onDestroy() {
		// Dismisses and cancels a held dialog before the base teardown runs.
		if (dialog != null) {
			this.dialog.dismiss();
			this.dialog.cancel();
		}
		super.onDestroy();
	}

}
