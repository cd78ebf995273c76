/*
 * SMS verification-code screen shared by several flows, chosen by the integer type extra matched
 * against the VerifyType codes Register, ChangeOldPhone, BindNewPhone, WxBind and MacVerify. The
 * app config's api type picks the backend: 0 sends ApiCaller requests with parameter maps, and any
 * other value calls PlatformApi. sendVCode requests a code and clickNext submits the typed one.
 * Each request gets a callback object holding this activity, which reports back through methods
 * such as handlerNormalGetVCodeResult or setWxPhoneBind. A Timer created on the first onResume
 * runs VCodeCountdownTask once a second, and onDestroy cancels it.
 */
package io.cynoto.ui.activity.loginregister;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiType;
import io.cynoto.api.PlatformApi;
import io.cynoto.app.AppState;
import io.cynoto.bean.AutoAuth;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.PrefKey;
import io.cynoto.constant.VerifyType;
import io.cynoto.portal.auth2.AuthRequestTask;
import io.cynoto.ui.activity.base.TitleActivity;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.util.AppUtil;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Fields without private access are read and written by the listener and callback classes in this
 * package, which receive this activity in their constructors.
 */
@SuppressLint("HandlerLeak")
public class VerifyPhoneActivity extends TitleActivity
{
    Button btVerify;
    String userName;
    String password;
    /**
     * Verify flow code from the intent; it is 0 when the extra is absent.
     */
    int type = 0;
    protected Handler handler = new VerifyPhoneHandler(this);
    private Timer updateTimer;

    private TextView tvVerifyTips;
    private EditText etVerifyNum;
    private Button btVerifyNext;

    /**
     * Countdown value for the code button; it is set back to 100 when a code request fails and on
     * every resume after the first.
     */
    int count = 100;
    /**
     * Set to 1 by sendVCode once a code has been requested.
     */
    protected int flag = 0;
    private boolean isFirstIn = true;

    private CustomDialog dialog;

    boolean isFromWxBind = false;

    int color;
    String title;

    public static final int FLAG_SHOW_VCODE_GUIDE = 99;
    public static final int FLAG_CHANGE_PHONE_OLD = 100;

    public static final int FLAG_CHANGE_PHONE_NEW = 101;

    public static final int FLAG_VERIFY_MAC_SUCCESS = 102;

    // 短信验证码的token
    String smsToken;
    /**
     * loginTime and tempTime both start at the onCreate time in milliseconds; clickTime is not set
     * in this class.
     */
    long loginTime, clickTime, tempTime;
    public static final String IS_FROM_WXBIND = "isFromWxBind";
    public static final String TYPE = "type";
    public static final String PHONE_NUM = "phoneNum";
    public static final String PASS_WORD = "passWord";
    // 换绑手机号时新的手机号
    public static final String CHANGE_PHONE_NEW = "change_phone_new";
    public static final String SMS_TOKEN = "smsToken";

    /**
     * userId, userToken and uuid are re-read from preferences at each sendVCode, and userId and
     * userToken at each clickNext, so they reflect the latest stored login.
     */
    String userId = null;
    String userToken = null;
    String uuid = null;
    /**
     * One listener serves both the code button and the next button.
     */
    BaseListener mBaseListener = new VerifyPhoneButtonListener(VerifyPhoneActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The auth request task is built from the app config's heart URL and started before the
        // extras are read.
        doSaveUserInfo();

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // Missing extras fall back to Bundle defaults: false for the wx-bind flag and 0 for
            // type.
            isFromWxBind = extras.getBoolean(IS_FROM_WXBIND);
            type = extras.getInt(TYPE);
            userName = extras.getString(PHONE_NUM);
            // password and smsToken are only set when their keys are present, so otherwise they
            // stay null.
            if (extras.containsKey(PASS_WORD))
            {
                password = extras.getString(PASS_WORD);
            }
            if (extras.containsKey(SMS_TOKEN))
            {
                smsToken = extras.getString(SMS_TOKEN);
            }
        }

        LogUtils2.logError("type = " + type);
        loginTime = System.currentTimeMillis();
        tempTime = loginTime;

        setTitle(getResText(R.string.verify_code));
        // initView reads the type set above to choose labels and hints, so it must run after the
        // extras are parsed.
        initView();
    }
    final void doSaveUserInfo()
    {
        AuthRequestTask mTask = new AuthRequestTask(null, AppState.getAppConfig().getHeartUrl(), null, 1);
        mTask.start();
    }

    private void initView()
    {
        LinearLayout wrap = (LinearLayout) View.inflate(this, R.layout.activity_verify_phone, null);
        addViewToBody(wrap);
        tvVerifyTips = (TextView) wrap.findViewById(R.id.tv_verify_tips);
        etVerifyNum = (EditText) wrap.findViewById(R.id.et_verify_num);
        etVerifyNum.setOnFocusChangeListener(new LoginTimeFocusListener(this));

        btVerify = (Button) wrap.findViewById(R.id.bt_verify);
        btVerifyNext = (Button) wrap.findViewById(R.id.bt_verify_next);

        final TextView tvServiceTel = (TextView) wrap.findViewById(R.id.tv_server_tel);
        SpannableString ss = null;
        if (AppUtil.isAlternateEdition())
        {
            ss = new SpannableString(getResText(R.string.service_tel_forE));
            URLSpan urlSpan = new URLSpan(getResText(R.string.dial_number_forE));

            // The URLSpan covers the whole string, from 0 to its length, so every part of the text
            // carries the dial target.
            ss.setSpan(urlSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else
        {
            ss = new SpannableString(getResText(R.string.service_tel));
            URLSpan urlSpan = new URLSpan(getResText(R.string.dial_number));

            ss.setSpan(urlSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvServiceTel.setTextColor(getResources().getColor(R.color.page_font_color));
        tvServiceTel.setText(ss);
        tvServiceTel.setOnClickListener(new DialServiceClickListener(this));

        if (type == VerifyType.BindNewPhone.getCode())
        {
            btVerifyNext.setText(getResText(R.string.yes));
        }

        if (type == VerifyType.ChangeOldPhone.getCode())
        {
            // 旧手机号接收验证码时显示短信提示
            findViewById(R.id.tv_verify_hint).setVisibility(View.VISIBLE);
        }

        btVerify.setOnClickListener(mBaseListener);
        btVerifyNext.setOnClickListener(mBaseListener);

        // Re-reads the phone number from the intent with the same key as onCreate; it is null when
        // there are no extras.
        userName = getIntent().getStringExtra(PHONE_NUM);

        // Only the Register flow shows the number inside the tip, built as the first resource
        // text, then the number, then the second resource text.
        if (type == VerifyType.Register.getCode())
        {
            String msg = getResText(R.string.verify_code_success_1)
                    + userName + getResText(R.string.verify_code_success_2);
            tvVerifyTips.setText(msg);
        }
        else
        {
            tvVerifyTips.setText(getResText(R.string.tips_verify_code));
        }
    }

    @Override
    protected void onDestroy()
    {
        if (dialog != null)
        {
            dialog.dismiss();
            dialog.cancel();
        }
        // Cancelling the Timer stops the once-a-second countdown task from running after the
        // screen is gone; the field is cleared so nothing reuses a cancelled Timer.
        if (updateTimer != null)
        {
            updateTimer.cancel();
            updateTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Only the first resume schedules the countdown, because scheduling again on later resumes
        // would stack extra tasks on the same Timer; those later resumes only restart count at
        // 100.
        if (isFirstIn)
        {
            isFirstIn = false;
            updateTimer = new Timer();
            updateBtVerifyTimer();
        }
        else
        {
            count = 100;
        }
    }

    /**
     * Requests a verification code for the current flow. With api type 0, ChangeOldPhone and
     * BindNewPhone send the flow code as "category" to the change-phone endpoint, and every other
     * flow sends it as "type" to the general code endpoint; the phone argument is only used on
     * this path. The platform path uses the stored ids, userName, password, smsToken and uuid
     * instead, and sends nothing for WxBind or any unlisted type.
     */
    final void sendVCode(String phone)
    {
        LogUtils2.logError("sendVcode");
        flag = 1;

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);

        userId = PrefsStore.getStringPref(PrefKey.USER_ID.getKey());
        userToken = PrefsStore.getStringPref(PrefKey.USER_TOKEN.getKey());
        uuid = PrefsStore.getStringPrefOr("uuid", null);
        if (AppState.getAppConfig().getApiType() == 0)
        {
            if (type == VerifyType.ChangeOldPhone.getCode() || type == VerifyType.BindNewPhone.getCode())
            {
                params.put("category", type);
                ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_CHANGEPGHONE_VCODE, params,
                                   new NormalVCodeCallback(VerifyPhoneActivity.this));
            }
            else
            {
                params.put("type", type);
                ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_VCODE, params, new NormalVCodeRetryCallback(
                        VerifyPhoneActivity.this));
            }
        }
        else
        {
            // ChangeOldPhone and MacVerify both call validatePhoneSms with the stored user id and
            // token, and differ only in the callback that handles the reply.
            if (type == VerifyType.ChangeOldPhone.getCode())
            {
                PlatformApi.getInstance().validatePhoneSms(userId, userToken,
                                                           new PlatformVCodeResultCallback(VerifyPhoneActivity.this));
            }
            else if (type == VerifyType.BindNewPhone.getCode())
            {
                LogUtils2.logErrorFoos("userName = " + userName);
                LogUtils2.logErrorFoos("userId = " + userId);
                PlatformApi.getInstance().bindPhoneSms(userName, userId, userToken, smsToken, uuid,
                                                                   new PlatformVCodeRetryCallback(
                                                                           VerifyPhoneActivity.this));
            }
            else if (type == VerifyType.Register.getCode())
            {
                PlatformApi.getInstance().registerWithSms(userName, password, uuid,
                                                          new PlatformVCodeRetryCallbackB(VerifyPhoneActivity.this));
            }
            else if (type == VerifyType.MacVerify.getCode())
            {
                PlatformApi.getInstance().validatePhoneSms(userId, userToken,
                                                           new PlatformVCodeRetryCallbackC(VerifyPhoneActivity.this));
            }
        }
    }

    /**
     * Shows a blocking wait dialog and submits the typed code to the platform registration check;
     * VerifyRegisterSmsCallback handles the reply.
     */
    public void setPlatformRegister(String key)
    {
        waitDialogShow("正在注册...", true);
        PlatformApi.getInstance()
                   .verifyRegisterSms(userName, key, new VerifyRegisterSmsCallback(VerifyPhoneActivity.this));
    }

    /**
     * Registers through the general API with the phone number, password and code, plus verified
     * set to 0 and the gateway token and device id from AppState. The wait dialog is shown first,
     * and LoginResultCallback handles the reply.
     */
    private void setNormalRegister(String key)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uname", userName);
        params.put("pwd", password);
        params.put("verified", 0);
        params.put("key", key);
        params.put("gw_id", AppState.getToken());
        params.put("mac", AppState.getDeviceId());

        waitDialogShow("正在注册...", true);
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_REGISTER, params, new LoginResultCallback(VerifyPhoneActivity.this));
    }

    /**
     * Submits the typed code for the current flow. An entry that is empty after trimming only
     * shows a toast and sends nothing. Otherwise the api type and the flow pick the request:
     * WxBind goes to validateCode on both paths, and an unlisted flow type sends nothing.
     */
    final void clickNext()
    {
        final String key = etVerifyNum.getText().toString().trim();
        userId = PrefsStore.getStringPref(PrefKey.USER_ID.getKey());
        userToken = PrefsStore.getStringPref(PrefKey.USER_TOKEN.getKey());

        if (TextUtils.isEmpty(key))
        {
            Toast.makeText(this, getResText(R.string.input_verify), Toast.LENGTH_LONG).show();
        }
        else
        {
            if (AppState.getAppConfig().getApiType() == 0)
            {
                // normal api
                if (type == VerifyType.Register.getCode())
                {
                    setNormalRegister(key);
                }
                else if (type == VerifyType.ChangeOldPhone.getCode())
                {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("vcode", key);
                    ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_CERTIFY_OLDPHONE, params,
                                       new VCodeSentCallback(VerifyPhoneActivity.this));
                }
                else if (type == VerifyType.BindNewPhone.getCode())
                {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("vcode", key);
                    params.put("phone", userName);
                    ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_CERTIFY_NEWPHONE, params,
                                       new ChangePhoneCallback(VerifyPhoneActivity.this));
                }
                else if (type == VerifyType.WxBind.getCode())
                {
                    validateCode(key);
                }
                else if (type == VerifyType.MacVerify.getCode())
                {
                    // The MacVerify flow logs in again with the stored phone and password plus the
                    // code as a third argument; etVerifyNum is read again, which gives the same
                    // trimmed value as key.
                    login(userName, password, etVerifyNum.getText().toString().trim());
                }
            }
            else
            {
                // platform api
                if (type == VerifyType.Register.getCode())
                {
                    setPlatformRegister(key);
                }
                else if (type == VerifyType.ChangeOldPhone.getCode())
                {
                    PlatformApi.getInstance()
                               .verifyValidatePhoneSms(userId, userToken, key,
                                                       new PlatformVCodeSentCallback(VerifyPhoneActivity.this));
                }
                else if (type == VerifyType.BindNewPhone.getCode())
                {
                    PlatformApi.getInstance()
                               .verifyBindSms(userName, userId, userToken, smsToken, key,
                                                   new PlatformBindCallback(VerifyPhoneActivity.this));
                }
                else if (type == VerifyType.WxBind.getCode())
                {
                    validateCode(key);
                }
                else if (type == VerifyType.MacVerify.getCode())
                {
                    // Only in this platform branch does clickNext itself show the wait dialog
                    // before making the call.
                    waitDialogShow();
                    PlatformApi.getInstance()
                               .verifyValidatePhoneSms(userId, userToken, key,
                                                       new PlatformLoginCallback(VerifyPhoneActivity.this));
                }
            }
        }

    }

    private void updateBtVerifyTimer()
    {
        // timer任务
        VCodeCountdownTask task = new VCodeCountdownTask(VerifyPhoneActivity.this);
        // Runs VCodeCountdownTask at once and then every 1000 ms on the Timer's own background
        // thread, so anything the task changes on screen has to be handed to the main thread.
        updateTimer.schedule(task, 0, 1000);
    }

    /**
     * Reply handler for general-API code requests. Success shows the sent message. Failure resets
     * count to 100 and shows the server's error text only when there is one.
     */
    public void handlerNormalGetVCodeResult(final ApiResult<Void> result)
    {
        if (result.isSuccess())
        {
            String msg = getResText(R.string.send_verify_code_succ);
            sendDefineMsg(msg);
        }
        else
        {
            count = 100;
            String msg = result.getErrorMsg();

            if (msg != null)
            {
                sendDefineMsg(msg);
            }
        }
    }

    /**
     * Reply handler for platform code requests. A null body shows the network-failure text and
     * returns before any field is read. A return code other than "0" resets count to 100, and the
     * result message is shown whenever it is non-null, on success as well as on failure.
     */
    public void handlePlatformGetVCodeResult(final ApiResult<AutoAuth> result)
    {
        if (result.getFirst() == null)
        {
            sendDefineMsg(getResText(R.string.network_fail));
            return;
        }

        if (!"0".equals(result.getFirst().getReturnCode()))
        {
            count = 100;
        }

        if (result.getFirst().getData().getResultMsg() != null)
        {
            sendDefineMsg(result.getFirst().getData().getResultMsg());
        }
    }

    // 校验微信返回的手机号和open_id
    final void setWxPhoneBind()
    {
        // Shows the wait dialog, then posts the phone number together with the wx profile stored
        // in preferences (open id, union id, nick name, icon url and sex) to the bind check;
        // WxPhoneBindCallback handles the reply.
        waitDialogShow();

        String open_id = PrefsStore.getStringPref("wx_open_id");
        String union_id = PrefsStore.getStringPref("wx_union_id");
        String nick_name = PrefsStore.getStringPref("wx_nick_name");
        String head_image_url = PrefsStore.getStringPref("wx_icon_url");
        int sex = PrefsStore.getIntPref("wx_sex");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", userName);
        params.put("open_id", open_id);
        params.put("union_id", union_id);
        params.put("nick_name", nick_name);
        params.put("head_image_url", head_image_url);
        params.put("sex", sex);
        LogUtils2.logErrorFoot("phone = " + userName + ", open_id = " + open_id + ", union_id = " + union_id + ", nick_name ="
                               + nick_name + ", sex = " + sex);
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_WX_PHONE_BIND_CHECK, params,
                           new WxPhoneBindCallback(VerifyPhoneActivity.this));
    }

    /**
     * Sends the same phone and wx profile fields as setWxPhoneBind to the rebind endpoint, without
     * showing a wait dialog; SeidLoginCallback handles the reply.
     */
    final void setReBindPhone()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        String open_id = PrefsStore.getStringPref("wx_open_id");
        String union_id = PrefsStore.getStringPref("wx_union_id");
        String nick_name = PrefsStore.getStringPref("wx_nick_name");
        String head_image_url = PrefsStore.getStringPref("wx_icon_url");
        int sex = PrefsStore.getIntPref("wx_sex");
        params.put("phone", userName);
        params.put("open_id", open_id);
        params.put("union_id", union_id);
        params.put("nick_name", nick_name);
        params.put("head_image_url", head_image_url);
        params.put("sex", sex);
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_WX_REBIND, params,
                           new SeidLoginCallback(VerifyPhoneActivity.this));
    }

    /**
     * Asks whether to replace the account's existing wx binding: the phone number view is hidden
     * and fixed text is shown. Yes goes to RebindPhoneDialogListener and no goes to
     * CloseActivityDialogListener. The dialog is kept in the field so onDestroy can dismiss it,
     * and it is not shown while the activity is finishing.
     */
    final void showReBindDialog()
    {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        View layout = View.inflate(this, R.layout.confirm_re_phone_layout, null);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        layout.findViewById(R.id.tv_phone_number).setVisibility(View.GONE);
        tvContent.setText("账号已经绑定其它微信号，\n必须先解除绑定原有账号，\n才能绑定新账号");
        builder.setCustomView(layout);
        builder.setTitle("提示");
        builder.setPositiveButton(R.string.yes, new RebindPhoneDialogListener(this));
        builder.setNegativeButton(R.string.no, new CloseActivityDialogListener(this));
        if (!this.isFinishing())
        {
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Checks the code for the wx binding flow. The category is always the WxBind code, whatever
     * type holds, and WxBindCheckCallback handles the reply.
     */
    public void validateCode(String key)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uname", userName);
        params.put("key", key);
        params.put("category", VerifyType.WxBind.getCode());
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_VALIDATE_VCODE, params,
                           new WxBindCheckCallback(VerifyPhoneActivity.this));
    }

    /**
     * Returns the password passed in by the intent, or null when it was not supplied.
     */
    @Override
    public String getPassword()
    {
        return password;
    }

    @Override
    public String getUserName()
    {
        return userName;
    }

}
