/*
 * Second registration step: it takes the 4-digit SMS code across four single-character boxes and
 * registers the phone number with it. Each box gets its own text watcher, touch listener and key
 * listener, built from the Two* helper classes with this activity. A resend countdown runs on a
 * java.util.Timer that fires a TwoVerifyTimerTask every second; onResume restarts it from 60 with
 * isSend false, and onPause cancels it. onNext joins the boxes into one code and calls
 * AccountService.register with a TwoRegisterCallback. saveUserId and saveUserToken write the keys
 * that RegisterStepThreeActivity reads.
 */
package io.cynoto.ui.activity.loginregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.api.AccountService;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.dialog.LoadingDialog;
import io.cynoto.util.DebugLog;
import io.cynoto.util.PrefUtils;
import io.cynoto.util.StatUtil;
import io.cynoto.ui.view.CustomDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class RegisterStepTwoActivity extends Activity {
    EditText vcodeOne, vcodeTwo, vcodeThree, vcodeFour;
    private TextWatcher watcherOne, watcherTwo, watcherThree, watcherFour;
    TextView sendSms;
    String number;
    Timer updateTimer;
    Handler mHandler;
    LoadingDialog loadingDialog;
    private TextView title;
    /**
     * Gates resending: sendSMS does nothing while this is false, and both sendSMS and onResume set
     * it back to false.
     */
    boolean isSend = false;
    /**
     * Countdown value, reset to 60 each time the timer is restarted from sendSMS or onResume.
     */
    int time = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register_two);
        number = getIntent().getStringExtra("number");
        // initWatcher must run before the boxes are wired, or addTextChangedListener would receive
        // watcher fields that are still null.
        initWatcher();
        vcodeOne = (EditText) findViewById(R.id.auth_code_1);
        vcodeOne.addTextChangedListener(watcherOne);
        vcodeTwo = (EditText) findViewById(R.id.auth_code_2);
        vcodeTwo.addTextChangedListener(watcherTwo);
        vcodeThree = (EditText) findViewById(R.id.auth_code_3);
        vcodeThree.addTextChangedListener(watcherThree);
        vcodeFour = (EditText) findViewById(R.id.auth_code_4);
        vcodeFour.addTextChangedListener(watcherFour);
        // Called only after all four boxes are looked up, because it dereferences each of them.
        initOnclick();
        sendSms = (TextView) findViewById(R.id.show_send_tips);
        title = (TextView) findViewById(R.id.activity_title);
        String titleText = "我们向 "+ number + " 发送了一个4位验证码。请在此输入消息中的验证码。";
        title.setText(titleText);
        mHandler = new MyHandler(this);
    }
    final void clearAll(){
    	vcodeOne.setText("");
        vcodeTwo.setText("");
        vcodeThree.setText("");
        vcodeFour.setText("");	
        // Makes the first box focusable again and gives it focus, so input restarts from the first
        // digit.
        vcodeOne.setFocusable(true);
        vcodeOne.setFocusableInTouchMode(true);
        vcodeOne.requestFocus();
        vcodeOne.requestFocusFromTouch();
    }
    public void sendSMS(View v) {

        if (isSend) {
            List<String> params = new ArrayList<>();
            params.add("register");
            params.add("重发验证码");
            StatUtil.report(params);

            sendVCode(number);

            time = 60;
            isSend = false;
            updateBtVerifyTimer();
        }
    }

    void startActivity( String number, String smsToken ) {
        Intent intent = new Intent(this, RegisterStepThreeActivity.class);
        intent.putExtra("mUserName", number);
        intent.putExtra("smsToken", smsToken);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_in_stay);
        finish();
    }

    public void initWatcher() {
        watcherOne = new TwoWatcherOne(this);

        watcherTwo = new TwoWatcherTwo(this);

        watcherThree = new TwoWatcherThree(this);

        watcherFour = new TwoWatcherFour(this);

    }

    public void initOnclick() {
        vcodeOne.setOnTouchListener(new TwoTouchListenerOne(this));
        vcodeTwo.setOnTouchListener(new TwoTouchListenerTwo(this));
        vcodeThree.setOnTouchListener(new TwoTouchListenerThree(this));
        vcodeFour.setOnTouchListener(new TwoTouchListenerFour(this));
        vcodeOne.setOnKeyListener(new TwoKeyListenerOne(this));
        vcodeTwo.setOnKeyListener(new TwoKeyListenerTwo(this));
        vcodeThree.setOnKeyListener(new TwoKeyListenerThree(this));
        vcodeFour.setOnKeyListener(new TwoKeyListenerFour(this));
    }

    @Override
    public void onBackPressed() {
        showDailog();
    }

    public void onClose(View v) {
        showDailog();
    }

    public void onNext(View v) {
        String code1 = vcodeOne.getText().toString();
        String code2 = vcodeTwo.getText().toString();
        String code3 = vcodeThree.getText().toString();
        String code4 = vcodeFour.getText().toString();

        // The boxes are cleared after their text is copied into locals, so they empty on every tap
        // whether the code is complete or not. For example, 1, 2, empty, 4 gives a toast and
        // leaves four empty boxes.
        clearAll();

        if (TextUtils.isEmpty(code1) || TextUtils.isEmpty(code2)
                || TextUtils.isEmpty(code3) || TextUtils.isEmpty(code4)) {
            showToast("请输入完整验证码");
        }else{
            // Digits are joined in box order, so 1, 2, 3, 4 becomes "1234".
            String vcode = code1+code2+code3+code4;
            setPlatformRegister( vcode );
        }
    }
    public void setPlatformRegister( String vcode ){
        waitDialogShow(this);
        AccountService.getInstance().register(number, vcode, new TwoRegisterCallback(this));
    }
    private void sendVCode(final String phoneNumber){
        waitDialogShow(this);
        String mUuid = PrefUtils.getString("uuid",null);
        DebugLog.e("sendVCode.uuid:"+mUuid);
        // Unlike the sendVCode in RegisterStepOneActivity, this version shows the wait dialog
        // itself before requesting the code.
        AccountService.getInstance().sendVerifyCode(phoneNumber, null, mUuid, new TwoSendVCodeCallback(this));

    }
    private void showDailog() {
        new CustomDialogBuilder(this)
                .setTitle("警告")
                .setMessage("确认放弃注册？")
                .setPositiveButton(getResources().getString(R.string.ok),
                        new TwoExitOkListener(this))
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new TwoExitCancelListener(this)).create().show();
    }

    final void saveUserToken(String userToken) {
        PrefUtils.putString(PrefKey.USER_TOKEN.getKey(), userToken);
    }

    final void saveUserId(String userId) {
        PrefUtils.putString(PrefKey.USER_ID.getKey(), userId);

    }

    final void showToast(String msg) {
        runOnUiThread(new TwoToastRunnable(this, msg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the full countdown from 60, even if time had partly run down before
        // the pause.
        time = 60;
        isSend = false;
        updateBtVerifyTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticking while the screen is not in the foreground.
        if (updateTimer != null) {
            updateTimer.cancel();
        }
    }

    private void updateBtVerifyTimer() {
        // A cancelled Timer cannot schedule again, so the old one is cancelled and a fresh Timer
        // is made each time.
        if (updateTimer != null) {
            updateTimer.cancel();
        }
        updateTimer = new Timer();
        TwoVerifyTimerTask verifyTask = new TwoVerifyTimerTask(this);
        // A TimerTask runs on the Timer's own background thread, not on the UI thread.
        updateTimer.schedule(verifyTask, 0, 1000); // 立即启动，每秒执行一次
    }
    
    /**
     * Posted through runOnUiThread so the dialog can be shown from any thread.
     */
    public void waitDialogShow(Context context) {
        runOnUiThread(new TwoWaitShowRunnable(this, context));
    }

    public void waitDialogClose() {
        runOnUiThread(new TwoWaitCloseRunnable(this));
    }
}
