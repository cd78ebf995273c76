package io.cynoto.ui.activity.updateprofile;

import android.text.TextUtils;
import android.view.View;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.api.PlatformApi;
import io.cynoto.app.AppState;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves nickname, sex and birthday as the rows show them: /user/update_profile on the legacy API
 * (sex 1 male, 2 female), the platform's update_user_info otherwise (gender "1" male, "0"
 * female). Taps within 5 s of a save are dropped, as on the password screen.
 */
class SaveClickListener extends BaseListener {

	final UpdateProfileActivity activity;

	SaveClickListener(UpdateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		activity.nick = activity.nickProfileInfoView.getEditText().getText().toString().trim();
		if (TextUtils.isEmpty(activity.nick)) {
			activity.showToast(R.string.nick_no_null);
			return;
		}
		boolean male = activity.getResText(R.string.txt_boy)
				.equals(activity.sexInfoView.getValueView().getText().toString().trim());
		activity.birth = activity.birthInfoView.getValueView().getText().toString().trim();
		if (System.currentTimeMillis() - activity.clickTime <= 5000) {
			return;
		}
		activity.clickTime = System.currentTimeMillis();
		activity.waitDialogShow("", true);
		if (AppState.isLegacyApi()) {
			activity.sex = male ? "1" : "2";
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("nick", activity.nick);
			params.put("sex", activity.sex);
			params.put("birthday", activity.birth);
			ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_PROFILE_UPDATE, params,
					new ProfileSaveCallback(activity));
		} else {
			activity.sex = male ? "1" : "0";
			PlatformApi.getInstance().updateUserInfo(PrefsStore.getStringPref(PrefKey.USER_ID.getKey()),
					PrefsStore.getStringPref(PrefKey.USER_TOKEN.getKey()), activity.nick, null,
					activity.sex, activity.birth, null, new ProfileSaveCallback(activity));
		}
	}
}
