/*
 * Drives the first step of password recovery. The user enters a phone number, requests an SMS
 * code, types the code and moves on to SetPwdActivity. During onCreate a CountdownHandler is
 * created and a timer task is scheduled every second. A shared FindPwdClickListener receives
 * clicks on both buttons. With API type 0 the code is not checked here and the screen goes
 * straight to SetPwdActivity; otherwise the platform verifies the code first and
 * FindPwdVerifyCallback receives the result.
 */
package io.cynoto.ui.activity.loginregister;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.api.PlatformApi;
import io.cynoto.app.AppState;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.VerifyType;
import io.cynoto.ui.activity.base.TitleActivity;
import io.cynoto.util.AppUtil;
import io.cynoto.util.PrefsStore;
import io.cynoto.util.ValidationUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

@SuppressLint("HandlerLeak") 
public class FindPwdActivity extends TitleActivity {
	EditText etPhoneToFindPwd;
	Button btGetCode;
	private Button btFindNext;
	private EditText etVerifyCode;
	private boolean isFirstIn = true;
	public static final int FLAG_SHOW_LEFT_SECONDS = 1;
    // 重点击重新发送验证码标志
	public static final int FLAG_SHOW_SEND_TEXT = 2;
	public static final int FLAG_SHOW_VCODE_GUIDE = 99;
	private long loginTime;
	private Timer updateTimer;
	String title;
	int color;
	Handler handler ;
    long clickTime= 0;
    protected int count = 100;
	BaseListener mBaseListener = new FindPwdClickListener(this);
	String phoneNum;
	private String verifyNum;
	/**
	 * Starts as null and is passed unchanged to verifyResetPasswordSms on the platform path.
	 */
	String verifyToken = null;

	/**
	 * Starts as null and is forwarded to SetPwdActivity as the smsToken extra.
	 */
	String smsToken = null;
	int flag = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getResText(R.string.register_title);
		color = getResources().getColor(R.color.title_bar_bg);
		setTitle(title);
		// The handler is assigned before initView schedules the timer task with zero delay.
		handleMsg();
		initView();
	}

	@Override
	protected void onDestroy() {
		// updateTimer is created in initView during onCreate; cancelling it stops the per-second
		// task once the activity is destroyed.
		updateTimer.cancel();
		super.onDestroy();
	}

	private void handleMsg() {
		handler = new CountdownHandler(this);
	}

	private void initView() {
		LinearLayout layout = (LinearLayout) View.inflate(this,
				R.layout.activity_find_pwd, null);
		addViewToBody(layout);
		etPhoneToFindPwd = (EditText) layout
				.findViewById(R.id.et_phone_to_find_pwd);
		etVerifyCode = (EditText)layout.findViewById(R.id.et_verify_code);
		btGetCode = (Button)layout.findViewById(R.id.bt_find_pwd_get_code);
		btFindNext = (Button)layout.findViewById(R.id.bt_find_pwd_next);
		TextView view = (TextView)layout.findViewById(R.id.tv_find_pwd_app_tel);
		SpannableString ss;
		// The help line is an underlined link whose URL span covers the whole text. The no4k
		// variant changes both the text and the dial URI.
		if (AppUtil.isNo4k()) {
			ss = new SpannableString(getResText(R.string.dailphone_no4k));
			ss.setSpan(new UnderlineSpan(), 0, ss.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan( new URLSpan(getResText(R.string.uri_dial_no4k)),0,ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			ss = new SpannableString(getResText(R.string.dailphone));
			ss.setSpan(new UnderlineSpan(), 0, ss.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan( new URLSpan(getResText(R.string.uri_dial)),0,ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		view.setText(ss);
		view.setOnClickListener(new DialPhoneClickListener(this));
		btGetCode.setOnClickListener(mBaseListener);
		btFindNext.setOnClickListener(mBaseListener);
		updateTimer = new Timer();
		updateBtVerifyTimer();
	}

	/**
	 * send btnVerify code
	 */
	final void sendVCode(String phone) {
		if (!TextUtils.isEmpty(phone)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("phone", phone);
			// An empty phone and a badly formatted phone each get their own toast; the duration 1
			// equals Toast.LENGTH_LONG.
			if (ValidationUtils.isValidPhone(phone)) {
				// API type 0 requests the code directly. Other types first ask the platform
				// whether the phone can register, with the phone kept in the callback.
				if (AppState.getAppConfig().getApiType() == 0) {
					// submit http request and set callback
					ApiCaller.callSync(ApiType.TYPE_GET_VERIFY_PHONE, params,
							new SendVCodeCallback(this,phone));
				} else {
					PlatformApi.getInstance().canRegister(phone,
							PrefsStore.getStringPref("uuid"),
							new CanRegisterCallback(this,phone));
				}
			} else {
				// if user phone number is not valid, display warning toast
				Toast.makeText(this, getResText(R.string.phone_format_not_valid),
						1).show();
			}
		} else {
			Toast.makeText(this, getResText(R.string.phone_not_null), 1).show();
		}
	}
	
	/**
	 * Passes the phone, code, SMS token and the ForgetPass type code to SetPwdActivity, then
	 * finishes so Back does not return to this screen.
	 */
	final void startSetPwd(){
        Intent intent = new Intent(this, SetPwdActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("verifyNum", verifyNum);
        intent.putExtra("smsToken", smsToken);
        intent.putExtra("type", VerifyType.ForgetPass.getCode());
        startActivity(intent);
        finish();
	}

	private void updateBtVerifyTimer() {
		CountdownTimerTask task = new CountdownTimerTask(this);
		// Runs at once and then every 1000 ms on the timer's background thread.
		updateTimer.schedule(task, 0, 1000);
	}
	final void verifyByPhone(){
        // startSetPwd reads these fields rather than arguments, so they must be set before it is
        // called.
        phoneNum = etPhoneToFindPwd.getText().toString().trim();
        verifyNum = etVerifyCode.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNum)) {
            if (ValidationUtils.isValidPhone(phoneNum)) {
                if (!TextUtils.isEmpty(verifyNum)) {
                    // With API type 0 the code is forwarded unchecked. Otherwise a wait dialog is
                    // shown and the platform checks the code together with verifyToken.
                    if (AppState.getAppConfig().getApiType() == 0) {
                    	startSetPwd();
                    }else {
						waitDialogShow();
                        PlatformApi.getInstance().verifyResetPasswordSms(phoneNum,
                        		verifyNum, verifyToken,
                                new FindPwdVerifyCallback(this));
                    }
                } else {
                    Toast.makeText(this,
                            getResText(R.string.please_input_verify_code),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this,
                        getResText(R.string.phone_format_not_valid), 1).show();
            }
        } else {
            Toast.makeText(this, getResText(R.string.phone_not_null),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
