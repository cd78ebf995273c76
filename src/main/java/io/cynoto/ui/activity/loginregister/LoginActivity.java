/*
 * Builds the login screen and routes its taps, and also handles the return leg of WeChat sign-in.
 * onCreate sets up WeChat first and then wires the views, prefilling the account field from the
 * stored phone preference. Login, register and forgot-password clicks all go to one shared
 * BaseListener. setWxClick checks that WeChat is installed and the network is up before it shows
 * the wait dialog, stores the WeChat login type and requests authorization. When the screen
 * resumes with a WxUser held in AppState, onResume passes its ids to checkWxBindPhone and clears
 * it, so the bind check runs once per authorization.
 */
package io.cynoto.ui.activity.loginregister;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.WxUser;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.activity.WxActivity;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.util.AppUtil;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.NetworkUtils;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends CommonActivity {

	/**
	 * Values written to the LOGIN_TYPE preference through setLoginType; setWxClick stores 2 before
	 * it requests WeChat authorization.
	 */
	private static final int LOGIN_TYPE_NORMAL = 1;

	private static final int LOGIN_TYPE_WECHAT = 2;

	/**
	 * Maps each login error to its numeric code, read through getErrorType; MacNotMatch carries 1.
	 */
	public enum LoginErrorType {
		MacNotMatch(1);

		private int errorType;

		LoginErrorType(int errorType) {
			this.errorType = errorType;
		}

		public int getErrorType() {
			return errorType;
		}
	}

	protected static final String TAG = "LoginRegisterActivity";
	private Button btLogin;
	private FrameLayout btRegister;
	EditText etAccount;
	EditText etPasswod;
	protected boolean pwdDisplayFlag = false;
	private ImageView logo;
	private ImageView pwdDisplay;
	private TextView tvForgetPassword;
	/**
	 * A single instance is attached to three views in initView: forgot-password, login and
	 * register.
	 */
	BaseListener baseListener = new LoginClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initWx();
		initView();
	}

	private void initView() {
		logo = (ImageView) findViewById(R.id.layout_top_iv_man_logo);
		if(AppUtil.useAlternateLogo()){
			logo.setImageResource(R.drawable.bg_top_logo_sync);
		}
		etAccount = (EditText) findViewById(R.id.layout_login_et_account);
		// prefill the last used phone number
		if (PrefsStore.getStringPref(PrefKey.USER_PHONE.getKey()) != null) {
			etAccount.setText(PrefsStore.getStringPref(PrefKey.USER_PHONE.getKey()));
			// Places the cursor at the trimmed length, which never exceeds the text length, so the
			// index stays valid.
			etAccount.setSelection(etAccount.getText().toString().trim().length());
		}
		etPasswod = (EditText) findViewById(R.id.et_password);
		pwdDisplay = (ImageView) findViewById(R.id.iv_pwd_display);
		pwdDisplay.setOnClickListener(new PasswordToggleListener2(this));
		btLogin = (Button) findViewById(R.id.layout_login_bt_login);
		btRegister = (FrameLayout) findViewById(R.id.layout_login_bt_register);
		tvForgetPassword = (TextView) findViewById(R.id.layout_login_tv_forget_password);
		tvForgetPassword.setOnClickListener(baseListener);
		btLogin.setOnClickListener(baseListener);
		btRegister.setOnClickListener(baseListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void refreshToken() {
		WxActivity.refreshToken(new WxUserListener(this));
	}
	
	private void setWxClick() {
		// The checks run in order: a missing WeChat app and then a lost connection each end the
		// click with a message before any dialog opens.
		if (!api.isWXAppInstalled()) {
			showWxNotInstalled();
		} else if (!NetworkUtils.isNetworkConnected()) {
			showToast(R.string.jmm_net_error_message);
		} else {
			// If no WxUser is pending when the screen resumes, onResume closes this dialog.
			waitDialogShow();
			setLoginType(LOGIN_TYPE_WECHAT);
			requestWxAuth();
		}
	}

	@Override
	public void setLoginBtnClickable() {
		btLogin.setClickable(true);
	}

	@Override
	public void showDialog() {
		// Asks the user to verify the number typed in the account field; the positive button goes
		// to MacVerifyDialogListener and the negative one to DismissDialogListener.
		CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(this);
		dialogBuilder.setTitle(getResText(R.string.verify_number));
		View dialogView = View.inflate(this, R.layout.dialog_verify_number, null);
		((TextView) dialogView.findViewById(R.id.dialog_verify_number_tv_desc)).setText(R.string.old_number);
		((TextView) dialogView.findViewById(R.id.dialog_verify_number_tv_number)).setText(getUserName());
		dialogBuilder.setContentView(dialogView);
		dialogBuilder.setPositiveButton(R.string.get_verify_num, new MacVerifyDialogListener(this));
		dialogBuilder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
		// A failure to show the dialog is logged rather than thrown.
		try {
			dialogBuilder.create().show();
		} catch (Exception e) {
			LogUtils2.logErrorFoos("LoginActivity showDialog e = " + e.toString());
		}
	}
	public void setLoginType(int loginType) {
		PrefsStore.putIntPref(PrefKey.LOGIN_TYPE.getKey(), loginType);
	}

	@Override
	public String getPassword() {
		return etPasswod.getText().toString().trim();
	}

	@Override
	public String getUserName() {
		return etAccount.getText().toString().trim();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, System.exit ends the whole process instead of returning
		// to an earlier screen.
		System.exit(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// a pending WeChat user means the WeChat authorization has just returned
		WxUser wxUser = AppState.getWxUser();
		if (wxUser != null) {
			checkWxBindPhone(wxUser.getUnionid(), wxUser.getOpenId());
			// Cleared after use so that a later resume does not repeat the bind check.
			AppState.setWxUser(null);
		} else {
			waitDialogClose();
		}
	}

	/**
	 * Saves both ids under open_id and union_id, then sends the same pair to the bind-check
	 * endpoint, with WxBindCallback handling the reply.
	 */
	public void checkWxBindPhone(String unionId, String openId) {
		PrefsStore.putStringPref("open_id", openId);
		PrefsStore.putStringPref("union_id", unionId);
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("open_id", openId);
		paramsMap.put("union_id", unionId);
		ApiCaller.callSync(ApiType.TYPE_POST_WX_BIND_CHECK, paramsMap,
				new WxBindCallback(this));
	}
}
