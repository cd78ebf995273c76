/*
 * Lets a newly registered user finish their profile with a nickname, an optional inviter phone
 * number and an avatar. onCreate builds the view, then either fills the WeChat nickname and icon
 * from preferences or asks the server for a random name. The OK button checks the nickname length
 * locally, then sends it to one of two backends chosen by the configured API type. Replies are
 * handled by separate callback classes that hold this activity. Avatar changes go through a crop
 * intent and come back through handleResult, which saves the bitmap and uploads it.
 */
package io.cynoto.ui.activity.loginregister;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.api.PageUrl;
import io.cynoto.api.PlatformApi;
import io.cynoto.app.AppState;
import io.cynoto.bean.WxUser;
import io.cynoto.constant.PrefKey;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.activity.base.TitleActivity;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.ui.view.RoundImageView;
import io.cynoto.util.AppUtil;
import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;
import io.cynoto.util.ValidationUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Clicks on the OK button, the random-name button, the point FAQ link and the avatar area all go
 * through onClick.
 */
public class CompleteProfileActivity extends TitleActivity implements
		View.OnClickListener {

	private static final String TAG = "CompleteProfileActivity";
	/**
	 * Request code for the crop intent started in loadCameraPic; handleResult only processes
	 * results that carry this code.
	 */
	private static final int SCALE_IMAGE_ACTIVITY_REQUEST_CODE = 1010;
	
	/** * 点击下一步后传入的改昵称 */
	private String nick;
	/** * 点击下一步后传入的邀请人手机号 */
	String inviter;
	String title;
	int color;
	/** * 是否来着微信绑定页面的判断 */
	private boolean isFromWxBind = false;
	RoundImageView imageAvator;
	EditText etNickName;
	private EditText inviterPhone;
	private Button btSetProfileOK;
	private TextView tvWhatIsHipoint;
	private ImageButton mRandomName;
	private TextView tvInviteDesc;
	private LinearLayout changeAvatorLayout;
	boolean isChecked = false;

	/**
	 * When false, isNeedSendInviteInfo returns false without looking at the inviter field.
	 */
	boolean needSendInviteInfo = true;

	/**
	 * Edge length in pixels of the square crop output. handleResult also uses it to recognise an
	 * image that is already cropped.
	 */
	private static final int ICON_WIDTH = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getResText(R.string.complete_profile_title);
		color = getResources().getColor(R.color.title_bar_bg);
		setTitle(title);
		// Extras may be absent, in which case isFromWxBind keeps its default of false.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isFromWxBind = extras.getBoolean("isFromWxBind");
		}

		initView();
		initWx();
		// When coming from WeChat binding, the nickname and avatar come from stored preferences
		// instead of a server request for a random name.
		if (isFromWxBind) {
			LogUtils2.logError("SharedPreferencesUtils.getValue(WxActivity.WX_NICK_NAME) = " + PrefsStore.getStringPref("wx_nick_name"));
			etNickName.setText(PrefsStore.getStringPref("wx_nick_name"));
			setWxIcon(PrefsStore.getStringPref("wx_icon_url"));
		} else {
			getNickName("");
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A WeChat user stored in AppState is used once. Its icon and phone binding are applied,
		// then it is cleared so a later resume does not apply it again.
		if (AppState.getWxUser() != null) {
			setWxIcon(AppState.getWxUser().getHeadimgurl());
			setWxPhoneBind(AppState.getWxUser());
			AppState.setWxUser((WxUser) null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true without calling super swallows every key press, so keys such as Back get
		// no default handling on this screen.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A touch that reaches the activity hides the soft keyboard of the focused view. The focus
		// and token checks avoid calling with a null window token.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				manager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), 0);
			}
		}
		return super.onTouchEvent(event);
	};

	/** * 初始化视图 */
	private void initView() {
		LinearLayout layout = (LinearLayout) View.inflate(this,
				R.layout.activity_complete_profile, null);
		addViewToBody(layout);
		imageAvator = (RoundImageView) layout
				.findViewById(R.id.iv_myinfo_avator);
		changeAvatorLayout = (LinearLayout) layout
				.findViewById(R.id.ll_change_avator_layout);
		changeAvatorLayout.setOnClickListener(this);
		etNickName = (EditText) layout
				.findViewById(R.id.et_complete_info_nick_name);
		hideNavigationBar(etNickName);
		tvWhatIsHipoint = (TextView) layout
				.findViewById(R.id.tv_what_is_hipoint);
		tvWhatIsHipoint.setOnClickListener(this);
		tvWhatIsHipoint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		TextView tv_player_description = (TextView) layout
				.findViewById(R.id.tv_player_description);
		String temp = getResText(R.string.player_description)
				+ AppUtil.getPointName();
		tv_player_description.setText(temp + "!  ");

		// This text uses String.format, while the invite description below uses MessageFormat, so
		// their resources need %s and {0} placeholders respectively.
		tvWhatIsHipoint.setText(String.format(this.getResources().getString(
				R.string.what_is_hipoint),AppUtil.getPointName()));
		btSetProfileOK = (Button) layout
				.findViewById(R.id.bt_complete_profile_ok);
		btSetProfileOK.setOnClickListener(this);
		tvInviteDesc = (TextView) layout
				.findViewById(R.id.tv_complete_info_title_invite_desc);
		String append = getResText(R.string.invite_info_desc);
		String inseriondesc = MessageFormat.format(append,AppUtil.getPointName());
		tvInviteDesc.setText(inseriondesc);
		inviterPhone = (EditText) layout
				.findViewById(R.id.et_complete_info_invite_insert_info_phone);
		mRandomName = (ImageButton) layout
				.findViewById(R.id.ib_random_nick_name);
		mRandomName.setOnClickListener(this);
	}

	/** * 判断是否需要发送邀请人手机号 */
	final boolean isNeedSendInviteInfo() {
		boolean needSendInviteInfo;
		// Returns the stored flag when it is false. Otherwise it returns true only if the inviter
		// field has non-whitespace text; for example "  " trims to empty and gives false.
		if (!this.needSendInviteInfo) {
			needSendInviteInfo = this.needSendInviteInfo;

		} else {

			String cellPhone = inviterPhone.getText().toString();
			if (!TextUtils.isEmpty(cellPhone)) {
				/** * 檫除邀请人一输入空格，添加空格，作为需要发送邀请人手机号的条件 */
				cellPhone = cellPhone.trim();
			}
			needSendInviteInfo = TextUtils.isEmpty(cellPhone) ? false : true;
		}
		return needSendInviteInfo;
	}

	/** * 初始化获取随机昵称 */
	private void getNickName(String nick) {
		// Sends an empty parameter map; the random nickname comes back through WxNicknameCallback,
		// which holds this activity.
		waitDialogShow();
		HashMap<String, Object> params = new HashMap<String, Object>();
		ApiCaller.callSync(ApiType.TYPE_POST_WX_GET_NAME, params,
				new WxNicknameCallback(this));
	}

	/** * 修改昵称 */
	final void modifyNick() {
		// Sends the trimmed nickname, with sex always "0".
		String nickName = etNickName.getText().toString().trim();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("nick", nickName);
		params.put("sex", "0");
		waitDialogShow(getResText(R.string.text_pwd_modifying), true);
		// API type 0 uses only the profile-update call. Any other type updates the platform user
		// with the nickname and the untrimmed inviter field, and then also issues the profile
		// update, each with its own callback.
		if (AppState.getAppConfig().getApiType() == 0) {
			ApiCaller.callSync(ApiType.TYPE_POST_PROFILE_UPDATE, params,
					new ProfileCompleteCallback(this));
		} else {
			String uid = PrefsStore.getStringPref(PrefKey.USER_ID.getKey());
			String token = PrefsStore.getStringPref(PrefKey.USER_TOKEN.getKey());
			String cellPhone = inviterPhone.getText().toString();
			PlatformApi.getInstance().updateUserInfo(uid, token, nickName,
					cellPhone, null, null, null,
					new ProfileCompleteHomeCallback(this));
			ApiCaller.callSync(ApiType.TYPE_POST_PROFILE_UPDATE, params,
					new ProfileFlagClearCallback(this));
		}

	}

	/** * 检查输入的昵称 */
	private void oKAction() {
		// 验证昵称的合法性。错误的情况下，执行相应处理
		nick = etNickName.getText().toString().trim();

		if (TextUtils.isEmpty(nick) || nick.equals("")) { // 昵称为空时给出提示
			showToast(R.string.nick_no_null);
			return;
		}
		// The minimum and maximum lengths are parsed from string resources with Integer.valueOf,
		// so a non-numeric resource throws NumberFormatException. The length is counted in UTF-16
		// chars.
		if (nick.length() < Integer.valueOf(getResText(R.string.nick_min_length))) { // 昵称过短
			showToast(R.string.nick_too_short);
			return;
		}
		if (nick.length() > Integer.valueOf(getResText(R.string.nick_max_length))) { // 昵称过长
			showToast(R.string.nick_too_long);
			return;
		}
		// 校验该昵称
		waitDialogShow("", true);
		// The server chosen by API type checks the nickname; the check callbacks, not this method,
		// continue the flow.
		if (AppState.getAppConfig().getApiType() == 0) {
			// 校验昵称
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("name", nick);
			ApiCaller.callSync(ApiType.TYPE_GET_CHECK_NICK, params,
					new NickCheckCallback(this));
		} else {
			PlatformApi.getInstance().checkNickName(nick,
					PrefsStore.getStringPref("uuid"),
					new NickCheckAuthCallback(this));

		}
	}

	/**
	 * Trims the inviter field. A valid phone gets a confirmation dialog that shows the number on a
	 * new line; OK goes to InviteDialogClickListener and Cancel to CompleteProfileDismissListener.
	 * An invalid number is reported through sendDefineMsg instead.
	 */
	final void sendInviterInfo() {

		inviter = inviterPhone.getText().toString();
		inviter = inviter.trim();
		if (!ValidationUtils.isValidPhone(inviter)) {
			sendDefineMsg(getResText(R.string.invite_info_input_error));
		} else {
			CustomDialogBuilder builder = new CustomDialogBuilder(this);
			builder.setTitle(getResText(R.string.cynoto_title_tip));
			builder.setMessage(getResText(R.string.msg_for_set_invite_info)
					+ "\r\n" + inviter);
			builder.setPositiveButton(R.string.text_ok,
					new InviteDialogClickListener(this));
			builder.setNegativeButton(R.string.text_cancel,
					new CompleteProfileDismissListener(this));
			builder.create().show();
		}
	}

	@Override
	public void handleProfile(Object object) {
		// The avatar source depends on the API mode: the legacy profile logo or the auto-auth
		// avatar, each shown only when present.
		if (AppState.isLegacyApi()) {
			if (AppState.getUserProfile() != null
					&& AppState.getUserProfile().getLogo() != null) {
				// set avator
				ImageLoaderHelper.displayImage2(AppState.getUserProfile()
						.getLogo(), imageAvator);
			}
		} else {
			if (AppState.getAutoAuthData() != null
					&& !TextUtils.isEmpty(AppState.getAutoAuthData().getAvatar())) {
				// set avator
				ImageLoaderHelper.displayImage2(AppState.getAutoAuthData()
						.getAvatar(), imageAvator);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.bt_complete_profile_ok:
			// The button is disabled while oKAction runs and re-enabled as soon as it returns,
			// including after a validation toast.
			btSetProfileOK.setClickable(false);
			btSetProfileOK.setEnabled(false);
			oKAction();
			btSetProfileOK.setClickable(true);
			btSetProfileOK.setEnabled(true);
			break;
		case R.id.ib_random_nick_name:
			getNickName(PrefsStore.getStringPref("wx_nick_name"));
			break;
		case R.id.tv_what_is_hipoint:
			// Opens the point FAQ page in the in-app web view through the url extra.
			Intent intent = new Intent(this, WebviewActivity.class);
			LogUtils2.logErrorFoos("Mobile.FAQ_SCORE.getUrl() = " + PageUrl.FAQ_SCORE.getUrl());
			intent.putExtra("url", PageUrl.FAQ_SCORE.getUrl());
			startActivity(intent);
			break;
		case R.id.ll_change_avator_layout:
			showChoosePictureWay();
			break;
		}
	}

	@Override
	public void handleResult(int requestCode, int resultCode, Intent data,
			String path) {
		super.handleResult(requestCode, resultCode, data, path);
		// Continues when the crop reported RESULT_OK or a path was supplied anyway, so a non-OK
		// result that has a path is still checked.
		if (requestCode == SCALE_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK || !TextUtils.isEmpty(path)) {
				/** * 先从剪切结果中处理图片 */
				boolean deal = false;
				// First choice: the cropped bitmap returned in the data extra overwrites the file
				// at path. It is written as PNG if the path contains .png and as JPEG otherwise,
				// at quality 100. deal becomes true only after flush and close succeed.
				if (data != null && data.getParcelableExtra("data") != null) {
					Bitmap scale = data.getParcelableExtra("data");
					File file = new File(path);
					if (scale != null) {
						if (file.exists()) {
							file.delete();
						}
						FileOutputStream outputStream = null;
						try {
							outputStream = new FileOutputStream(file);
							if (path.contains(".png")) {
								scale.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
							} else {
								scale.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
							}

							outputStream.flush();
							outputStream.close();
							deal = true;
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							if (outputStream != null) {
								try {
									outputStream.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}

				/** * 没处理，再判读是否为已经剪切过的图片 */
				if (!deal && path != null) {
					// Fallback: the file counts as already cropped only if its bounds are exactly
					// ICON_WIDTH square; for example 200x200 passes and 200x300 does not.
					Rect bounds = ImageLoaderHelper.getImageBounds(path);
					deal = bounds.width() == ICON_WIDTH && bounds.height() == ICON_WIDTH;
				}

				// Only a written or already-square image is uploaded.
				if (deal) {
					uploadIcon(path);
				}
			}
		}
	}

	/** * 设置微信图标 */
	@Override
	protected void setWxIcon(String url) {
		// An empty URL leaves the current avatar as it is; otherwise AvatarLoadingListener
		// receives the load result.
		if (!TextUtils.isEmpty(url)) {
			ImageLoaderHelper.displayImageWithListener(url, imageAvator, new AvatarLoadingListener(CompleteProfileActivity.this));
		}
	}

	@Override
	public boolean isFromWxBind() {
		return isFromWxBind;
	}

	public void uploadIcon(String path) {
		if (!TextUtils.isEmpty(path)) {
			// The image file is sent under the key "file", with a wait dialog shown;
			// AvatarUploadCallback handles the reply.
			Map<String, Object> params = new HashMap<String, Object>(2);
			params.put("file", new File(path));
			waitDialogShow(getResText(R.string.loading_image_upload), true);
			ApiCaller.callSync(ApiType.TYPE_UPLOAD_AVATAR, params, new AvatarUploadCallback(this));
		}
	}

	@Override
	public void loadCameraPic(Uri mProfileUri) {
		// Starts the system crop action for a 1:1 square of ICON_WIDTH pixels. It asks for the
		// bitmap in the result (return-data) and also for a file written to the given URI;
		// handleResult uses whichever one arrives.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*").putExtra("crop", "true");
		intent.putExtra("aspectX", 1).putExtra("aspectY", 1)
				.putExtra("outputX", ICON_WIDTH)
				.putExtra("outputY", ICON_WIDTH)
				.putExtra("scale", true)
				.putExtra("scaleUpIfNeeded", true)
				.putExtra(MediaStore.EXTRA_OUTPUT, mProfileUri)
				.putExtra("return-data", true)
				.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());
		intent.setDataAndType(mProfileUri, "image/*");
		startActivityForResult(intent, SCALE_IMAGE_ACTIVITY_REQUEST_CODE);
	}

}
