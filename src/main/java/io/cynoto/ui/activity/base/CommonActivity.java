package io.cynoto.ui.activity.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.api.PageUrl;
import io.cynoto.api.PlatformApi;
import io.cynoto.app.AppState;
import io.cynoto.bean.WxUser;
import io.cynoto.data.source.DataManager;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.activity.WxActivity;
import io.cynoto.ui.dialog.LoadingDialog;
import io.cynoto.util.DeviceInfo;
import io.cynoto.util.PrefsStore;
import io.cynoto.util.ValidationUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's screens: title bar helpers, wait dialog, login, version check, WeChat,
 * picture picking and the web pages for net time.
 */
public class CommonActivity extends BaseActivity {
	/** Page paths under AppConfig.getMobile(). */
	public final String ROBOT = "/robot";
	public final String CHARGE_TIME = "/charge/wifi";

	static final int REQUEST_CAMERA = 3021;
	static final int REQUEST_GALLERY = 3022;

	protected LinearLayout nextLayout;
	protected TextView titleTextView;
	Handler handler = new LoginMessageHandler(this);
	LoadingDialog loadingDialog;
	String userName;
	String passWord;
	String vCode;
	public IWXAPI api;
	/** The file a camera shot or a picked picture is written to, handed to handleResult. */
	String imagePath;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	protected void setTitle(String title) {
		if (titleTextView != null) {
			titleTextView.setText(title);
		}
	}

	/** Keeps the title bar's right-hand layout so the overflow helpers can fill it. */
	public void setNextButton(LinearLayout layout) {
		this.nextLayout = layout;
	}

	/** For layouts that carry their own title bar (layout_title): title, back and next. */
	public void initTitle(String title) {
		titleTextView = (TextView) findViewById(R.id.title_text_view);
		nextLayout = (LinearLayout) findViewById(R.id.ll_next_step);
		View back = findViewById(R.id.pre_layout);
		if (back instanceof io.cynoto.ui.view.LinearLayout) {
			back.setOnClickListener(new ActivityNavListener(this));
		}
		setTitle(title);
	}

	/** drawableId is a drawable resource id written as a string. */
	public void initOverFlowButton(String drawableId) {
		if (nextLayout == null) {
			return;
		}
		View view = View.inflate(this, R.layout.title_right_overflow_button, null);
		ImageView icon = (ImageView) view.findViewById(R.id.overflow_icon);
		icon.setImageResource(Integer.parseInt(drawableId));
		nextLayout.removeAllViews();
		nextLayout.addView(view);
		nextLayout.setVisibility(View.VISIBLE);
	}

	public void initOverFlowTextView(String text) {
		if (nextLayout == null) {
			return;
		}
		View view = View.inflate(this, R.layout.title_right_overflow_textview, null);
		((TextView) view.findViewById(R.id.overflow_text)).setText(text);
		nextLayout.removeAllViews();
		nextLayout.addView(view);
		nextLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Puts a text button into the title bar. A click opens the activity named activityName (with
	 * payload as extras), or closes this screen when the name is null; resetNextButton may take
	 * the button over.
	 */
	public void initForumSubmitButton(String text, int color, String activityName, Bundle payload) {
		if (nextLayout == null) {
			return;
		}
		io.cynoto.ui.view.LinearLayout line = new io.cynoto.ui.view.LinearLayout(this);
		line.setName(activityName);
		line.setPayload(payload);
		Button btn = new Button(this);
		btn.setText(text);
		btn.setTextColor(color);
		btn.setBackgroundColor(0);
		line.addView(btn);
		nextLayout.removeAllViews();
		nextLayout.addView(line);
		nextLayout.setVisibility(View.VISIBLE);
		resetNextButton(btn, line);
	}

	public void resetNextButton(Button btn, io.cynoto.ui.view.LinearLayout line) {
		btn.setOnClickListener(new ActivityLaunchListener(this, line));
	}

	public void waitDialogShow() {
		waitDialogShow(null, false);
	}

	public void waitDialogShow(CharSequence message, boolean cancelable) {
		waitDialogClose();
		WaitDialogShowRunnable show = new WaitDialogShowRunnable(this, message);
		runOnUiThread(show);
		if (cancelable) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (loadingDialog != null) {
						loadingDialog.setCancelable(true);
					}
				}
			});
		}
	}

	public void waitDialogClose() {
		runOnUiThread(new WaitDialogCloseRunnable(this));
	}

	public void waitDialogDismiss() {
		waitDialogClose();
	}

	// Hooks for the login screens.
	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return passWord;
	}

	public void setLoginBtnClickable() {
	}

	public void showDialog() {
	}

	/**
	 * Checks the phone and password, then logs in through the app's own API (api_type 0) or the
	 * platform. Results reach LoginMessageHandler as arg1 16/17 (bad input), 13 (failed) or 15.
	 */
	public void login(String user, String pwd, String code) {
		this.userName = user;
		this.passWord = pwd;
		this.vCode = code;
		if (!ValidationUtils.isValidPhone(user)) {
			sendLoginMessage(16);
			return;
		}
		if (!ValidationUtils.isByteLengthInRange(pwd, 6, 20)) {
			sendLoginMessage(17);
			return;
		}
		waitDialogShow();
		if (AppState.getAppConfig().getApiType() == 0) {
			normalLogin(user, pwd, code);
		} else {
			PlatformApi.getInstance().login(user, pwd, getUuid(), new PlatformLoginCallback(this));
		}
	}

	private void sendLoginMessage(int arg1) {
		Message message = new Message();
		message.arg1 = arg1;
		handler.sendMessage(message);
	}

	public void normalLogin(String user, String pwd, String code) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uname", user);
		params.put("pwd", pwd);
		if (!TextUtils.isEmpty(code)) {
			params.put("vcode", code);
		}
		ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_LOGIN, params, new LoginResultCallback(this));
	}

	/** After a login: fetch the user's profile and pending push messages. */
	public void consoleCenter() {
		DataManager.refreshUserData(true);
		AppState.triggerPushMessage();
	}

	String getUuid() {
		String uuid = PrefsStore.getStringPrefOr("uuid", null);
		return TextUtils.isEmpty(uuid) ? DeviceInfo.getUuid() : uuid;
	}

	public String getCurrentUserId() {
		return getUserId_2();
	}

	public void checkVersion(boolean showTip) {
		if (showTip) {
			waitDialogShow();
		}
		ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_APP_VERSION, null, new AppVersionCallback(this, showTip));
	}

	public void startExChargeTimeWeb() {
		openWeb(PageUrl.CHARGE.getUrl());
	}

	public void startBuyTimeWeb() {
		openWeb(PageUrl.PAY.getUrl());
	}

	private void openWeb(String url) {
		Intent intent = new Intent(this, WebviewActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	public void sizeTooLow() {
		Toast.makeText(this, "存储空间不足，请清理后再下载", Toast.LENGTH_LONG).show();
	}

	// WeChat
	public void initWx() {
		api = WXAPIFactory.createWXAPI(this, WxActivity.APP_ID, WxActivity.isSigned);
		api.registerApp(WxActivity.APP_ID);
	}

	public void requestWxAuth() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = getPackageName();
		api.sendReq(req);
	}

	public void showWxNotInstalled() {
		Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
	}

	protected void setWxIcon(String url) {
	}

	protected boolean isFromWxBind() {
		return false;
	}

	/** Binds the WeChat account to the phone; on the platform API the icon follows WeChat's. */
	public void setWxPhoneBind(WxUser wxUser) {
		if (wxUser == null) {
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", AppState.getUserPhone());
		params.put("open_id", wxUser.getOpenId());
		params.put("union_id", wxUser.getUnionid());
		params.put("nick_name", wxUser.getNickname());
		params.put("head_image_url", wxUser.getHeadimgurl());
		params.put("sex", PrefsStore.getIntPref("wx_sex"));
		ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_WX_PHONE_BIND_CHECK, params, new WxPhoneBindCallback(this));
		if (AppState.getAppConfig().getApiType() != 0 && !TextUtils.isEmpty(wxUser.getHeadimgurl())) {
			updatePlatformIconUrl(wxUser.getHeadimgurl());
		}
	}

	public void updatePlatformIconUrl(String url) {
		PlatformApi.getInstance().updateUserInfo(getUserId_2(), getUserToken(), null, null, null, null, url,
				new PlatformIconUpdateCallback(this));
	}

	// Pictures: camera or gallery, then loadCameraPic(uri) and handleResult(..., imagePath).
	public void showChoosePictureWay() {
		View view = View.inflate(this, R.layout.view_select_pic, null);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
		view.findViewById(R.id.select_camera).setOnClickListener(new CameraDialogListener(this, dialog));
		view.findViewById(R.id.select_album).setOnClickListener(new ChoosePicDialogListener(this, dialog));
		dialog.show();
	}

	File newImageFile() {
		File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
		File file = new File(dir, "pic_" + System.currentTimeMillis() + ".jpg");
		imagePath = file.getAbsolutePath();
		return file;
	}

	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newImageFile()));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	public void choosePicAction1() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_GALLERY);
	}

	public void loadCameraPic(Uri uri) {
	}

	public void handleResult(int requestCode, int resultCode, Intent data, String path) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CAMERA && imagePath != null) {
				loadCameraPic(Uri.fromFile(new File(imagePath)));
			} else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
				try {
					File file = newImageFile();
					copy(getContentResolver().openInputStream(data.getData()), new FileOutputStream(file));
					loadCameraPic(Uri.fromFile(file));
				} catch (IOException e) {
					logException(e);
				}
			}
		}
		handleResult(requestCode, resultCode, data, imagePath);
	}

	/** Copies the file to a new file in the cache folder and returns the copy. */
	public File copyFile(File source) throws IOException {
		File target = newImageFile();
		copy(new FileInputStream(source), new FileOutputStream(target));
		return target;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
