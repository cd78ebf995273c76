/*
 * Third registration step, which sets the password for the account created in the previous step.
 * It receives smsToken and mUserName through the intent, lets the user toggle the password between
 * shown and masked, and checks it with InputValidator.isValidPassword(pwd, 6, 20). setPassWord
 * then calls AccountService.setPassword with the user id and token stored in preferences.
 * startActivity passes the name and password on to RegisterStepFourActivity. Back and the close
 * button ask for confirmation before leaving.
 */
package io.cynoto.ui.activity.loginregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import io.cynoto.R;
import io.cynoto.api.AccountService;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.dialog.LoadingDialog;
import io.cynoto.util.InputValidator;
import io.cynoto.util.PrefUtils;
import io.cynoto.ui.view.CustomDialogBuilder;

public class RegisterStepThreeActivity extends Activity{
    String mUserName;
    LoadingDialog loadingDialog;
    private EditText passwordText;
    private Button display;
    private String smsToken;
    /**
     * True while the password is readable; it starts true because onCreate applies
     * HideReturnsTransformationMethod, which leaves the text visible.
     */
    protected boolean pwdDisplayFlag = true;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_register_three);
        smsToken = getIntent().getStringExtra("smsToken");
        mUserName =  getIntent().getStringExtra("mUserName");
        passwordText = (EditText) findViewById(R.id.edit_password);
        passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        passwordText.postInvalidate();
        initFilter(passwordText);
        display = (Button) findViewById(R.id.item_display);
	}

    private void initFilter(EditText editText2) {
        editText2.setFilters(new InputFilter[]{new ThreePasswordFilter(this)});
    }
    @Override
    public void onBackPressed() {
        showDailog();
    }
    public void onClose(View v){
		showDailog();
    }
    /**
     * Toggles visibility. From the start state (flag true), the first tap masks the text and sets
     * the button to 显示; the next tap reveals it and sets 隐藏. The flag flips on each tap.
     */
    public void onDisplay(View view) {
        if (!pwdDisplayFlag) {
            display.setText("隐藏");
            passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            display.setText("显示");
            passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation method is swapped.
        passwordText.setSelection(passwordText.getText().toString().length());
        pwdDisplayFlag = !pwdDisplayFlag;
        passwordText.postInvalidate();
    }
    public void onNext(View v) {
    	String pwd = passwordText.getText().toString();
        // An empty password gets the same format-error toast as one that fails validation.
        if (!TextUtils.isEmpty(pwd)) {
            if (InputValidator.isValidPassword(pwd, 6, 20)) {
                setPassWord(pwd);
            }else {
                showToast( "密码格式错误" );
            }
        }else {
            showToast( "密码格式错误" );
        }

    }
    private void setPassWord( String password ){
    	// 注册
        waitDialogShow(this);
        // The id and token come from the keys that RegisterStepTwoActivity's saveUserId and
        // saveUserToken write, so this step depends on those values having been saved.
        String mUserId = PrefUtils.getString(PrefKey.USER_ID.getKey());
        String mUserToken = PrefUtils.getString(PrefKey.USER_TOKEN.getKey());
        AccountService.getInstance().setPassword(mUserId, mUserToken, smsToken, password, new ThreePasswordCallback(this, password));
    }

    private void showDailog() {
        new CustomDialogBuilder(this)
                .setTitle("警告")
                .setMessage("确认放弃注册？")
                .setPositiveButton(getResources().getString(R.string.ok),
                        new ThreeExitOkListener(this))
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new ThreeExitCancelListener(this)).create().show();
    }
    void startActivity( String mUserName, String mPassWord) {
        Intent intent = new Intent(this, RegisterStepFourActivity.class);
        intent.putExtra("mUserName", mUserName);
        intent.putExtra("mPassword",mPassWord);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_right_in,R.anim.anim_in_stay);
        // Finishing keeps this step off the back stack once the user moves on to step four.
        finish();
    }
    final void showToast(String msg){
		runOnUiThread(new ThreeToastRunnable( this, msg ));
    }

    public void waitDialogShow(Context context) {
        runOnUiThread(new ThreeWaitShowRunnable( this, context ));
    }

    public void waitDialogClose(){
        runOnUiThread(new ThreeWaitCloseRunnable(this));
    }
}
