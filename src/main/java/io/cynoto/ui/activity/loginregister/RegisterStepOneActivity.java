/*
 * First registration step: it collects and checks a phone number, then asks the server whether the
 * number can be used. onCreate wires a OneNumberFilter and a OnePhoneWatcher to the input and
 * starts an AuthRequestTask against the configured heart URL. onNext cleans and validates the
 * number, and verifyNumber calls checkPhoneNumber with a OneVerifyCallback. sendVCode requests an
 * SMS code with a OneSendVCodeCallback, and startActivity hands the number to
 * RegisterStepTwoActivity under the key "number". Back and the close button ask for confirmation
 * before leaving.
 */
package io.cynoto.ui.activity.loginregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import io.cynoto.R;
import io.cynoto.api.AccountService;
import io.cynoto.ui.dialog.LoadingDialog;
import io.cynoto.config.AppConfig;
import io.cynoto.portal.auth2.AuthRequestTask;
import io.cynoto.util.DebugLog;
import io.cynoto.util.InputValidator;
import io.cynoto.util.PrefUtils;
import io.cynoto.util.StatUtil;
import io.cynoto.ui.view.CustomDialogBuilder;

public class RegisterStepOneActivity extends Activity{
    EditText phoneNum;
    ImageView clear;
    LoadingDialog loadingDialog;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_register_one);
        phoneNum = (EditText) findViewById(R.id.edit_phone);
        initFilter(phoneNum);
        clear = (ImageView) findViewById(R.id.delete);
        // A new task is built and started on every onCreate, independent of the phone input.
        AuthRequestTask heartbeatThreadCg = new AuthRequestTask(
                null,
                AppConfig.getConfig().getHeartUrl(),null,
                1);
        heartbeatThreadCg.start();
        initWatcher();
	}
    private void initFilter(EditText editText2) {
        editText2.setFilters(new InputFilter[]{new OneNumberFilter(this)});
    }
    private void initWatcher() {

        phoneNum.addTextChangedListener(new OnePhoneWatcher(this));
    }
    @Override
    public void onBackPressed() {
        showDailog();
    }
    public void onClose(View v){
		showDailog();
    }
    public void onDelete(View v){
        phoneNum.setText("");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onNext(View v){

        // The ends are trimmed first, then inner spaces are removed, so " 138 0013 8000 " becomes
        // "13800138000" before validation.
        String num = phoneNum.getText().toString().trim();
        if (!TextUtils.isEmpty(num)) {
            num = num.replaceAll(" ", "");
        }else {
            showToast("手机号码不能为空");
            return;
        }

        if (!TextUtils.isEmpty(num)) {
            // Only a number that passes InputValidator.isPhoneNumber reaches the server; a failure
            // is also reported to StatUtil.
            if (InputValidator.isPhoneNumber(num)) {
                verifyNumber(num);
            }else {
                showToast("手机格式错误");
                StatUtil.report("手机格式错误");
            }
        }else{
            showToast("手机号码不能为空");
        }

    }

    private void verifyNumber( final String phoneNumber ){
        waitDialogShow(this);
        // The uuid is read here with the one-argument PrefUtils.getString, while sendVCode uses
        // the form with null as the second argument.
        AccountService.getInstance().checkPhoneNumber(phoneNumber, PrefUtils.getString("uuid"), new OneVerifyCallback(this, phoneNumber));
    }

    final void sendVCode(final String phoneNumber){
        String mUuid = PrefUtils.getString("uuid",null);
        DebugLog.e("sendVCode.uuid:"+mUuid);
        AccountService.getInstance().sendVerifyCode(phoneNumber, null, mUuid, new OneSendVCodeCallback(this, phoneNumber));
    }
    private void showDailog() {
		new CustomDialogBuilder(this)
		.setTitle("警告")
		.setMessage("确认放弃注册？")
		.setPositiveButton(getResources().getString(R.string.ok),
				new OneExitOkListener(this))
		.setNegativeButton(getResources().getString(R.string.cancel),
				new OneExitCancelListener(this)).create().show();
	}
    void startActivity( String phoneNum ) {
        Intent intent = new Intent(this, RegisterStepTwoActivity.class);
        intent.putExtra("number", phoneNum);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_right_in,R.anim.anim_in_stay);
         // Finishing keeps this screen from staying underneath step two.
         finish();
    }

    final void showToast(String msg){
		runOnUiThread(new OneToastRunnable( this, msg ));
    }

    /**
     * Both dialog helpers post to the UI thread, so the callbacks may call them from any thread.
     */
    public void waitDialogShow(Context context) {
        runOnUiThread(new OneWaitShowRunnable( this, context ));
    }

    public void waitDialogClose(){
        runOnUiThread(new OneWaitCloseRunnable(this));
    }
}
