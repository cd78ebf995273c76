/*
 * Final registration step, which turns the new user name and password from the previous step into
 * a login. onNext picks the phone and password, and platformLogin shows a wait dialog and calls
 * AccountService.login with a FourPlatformLoginCallback; startActivity then opens HomeActivity and
 * finishes this screen. Leaving by back or the close button only shows a dialog saying the account
 * is already registered. The wait-dialog and toast helpers post runnables through runOnUiThread,
 * so they can be called from any thread.
 */
package io.cynoto.ui.activity.loginregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.cynoto.R;
import io.cynoto.api.AccountService;
import io.cynoto.api.ApiClient;
import io.cynoto.api.RequestType;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.dialog.LoadingDialog;
import io.cynoto.config.AppConfig;
import io.cynoto.util.PrefUtils;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.ui.view.CustomDialogBuilder;

import java.util.HashMap;
import java.util.Map;

public class RegisterStepFourActivity extends Activity{
    LoadingDialog loadingDialog;
    private String mUserName;
    private String mPassword;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_register_four);
        mUserName = getIntent().getStringExtra("mUserName");
        mPassword = getIntent().getStringExtra("mPassword");
	}

    @Override
    public void onBackPressed() {
        showDailog();
    }

    public void onClose(View v){
		showDailog();
    }

    public void onNext(View v){

        // Reads the stored phone and password from PrefUtils, passing the values received in the
        // intent as the second argument.
        String mPhoneNum = PrefUtils.getString(PrefKey.USER_PHONE.getKey(), mUserName);
        String mPwd = PrefUtils.getString(PrefKey.USER_PWD.getKey(), mPassword);

        platformLogin( mPhoneNum, mPwd );
    }

    private void platformLogin( String username, String password ){
        waitDialogShow(this);
        final String mUserName = username;
        final String mPwd = password;
        // The uuid is read with null as the second argument and passed to login unchanged.
        String mUuid = PrefUtils.getString("uuid",null);
		AccountService.getInstance().login(mUserName, mPwd, mUuid, new FourPlatformLoginCallback(this, mUserName, mPwd));
	}
	/**
	 * Builds the login request map. uname and pwd are always set, no_check_mac is set to "1" only
	 * when AppConfig.shouldCheckMac() is false, and vcode is added only when non-empty, so an
	 * empty vcode leaves two or three keys.
	 */
	public void normalLogin(String uName,String pwd,String vcode){
        Map<String,Object> params=new HashMap<String, Object>();
		params.put("uname", uName);
		params.put("pwd", pwd);
        if(!AppConfig.shouldCheckMac()){
            params.put("no_check_mac", "1");
        }
        if(!TextUtils.isEmpty(vcode)){
            params.put("vcode", vcode);
        }
		ApiClient.request(RequestType.TYPE_GET_LOGIN, params, new FourNormalLoginCallback(this));
	}
	private void showDailog() {
		new CustomDialogBuilder(this)
		.setTitle("提示")
		.setMessage("账户已经注册成功，可直接登陆")
		.setPositiveButton(getResources().getString(R.string.ok),
				new FourExitOkListener(this))
		.setNegativeButton(getResources().getString(R.string.cancel),
				new FourExitCancelListener(this)).create().show();
	}
    final void startActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_in_stay);
        finish();
    }
    final void showToast(String msg){
		runOnUiThread(new FourToastRunnable( this, msg ));
    }

    public void waitDialogShow(Context context) {
        runOnUiThread(new FourWaitShowRunnable( this, context ));
    }

    public void waitDialogClose(){
        runOnUiThread(new FourWaitCloseRunnable(this));
    }
	
}
