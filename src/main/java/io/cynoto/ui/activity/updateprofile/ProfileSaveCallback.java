package io.cynoto.ui.activity.updateprofile;

import android.app.Activity;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.AutoAuth;
import io.cynoto.data.source.DataManager;

/** A saved profile is fetched again (the profile card shows it) and the screen closes with RESULT_OK. */
class ProfileSaveCallback implements ResultListener<AutoAuth> {

	final UpdateProfileActivity activity;

	ProfileSaveCallback(UpdateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<AutoAuth> result) {
		activity.waitDialogClose();
		if (result.isSuccess()) {
			DataManager.refreshUserData(true);
			activity.sendDefineMsg(activity.getResText(R.string.account_profile_saved));
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.sendDefineMsg(result.getErrorMsg());
		}
	}
}
