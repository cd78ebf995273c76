/*
 * Loads the app's own user profile and keeps Global's user and a shared-preferences copy under the
 * USER key in step. refresh(obj) sets both from a given value. refresh(callback) requests the
 * profile through executeApiForUI. On success it updates both, sends message 102 to the base
 * activity if there is one, and calls the callback.
 */
package io.cynoto.data.loader.impl;

import android.util.Log;

import io.cynoto.api.ApiGlobal;
import io.cynoto.api.ApiType;
import io.cynoto.api.CallResult;
import io.cynoto.api.UICallback;
import io.cynoto.bean.UserProfile;
import io.cynoto.constants.SharedPreferencesKeys;
import io.cynoto.data.loader.RefreshCallback;
import io.cynoto.data.loader.strategy.SharedPreferencedStrategy;
import io.cynoto.global.Global;

public class UserProfileLoader extends AbstractDataLoader<UserProfile> {

	public UserProfileLoader() {
		super(new SharedPreferencedStrategy<UserProfile>(SharedPreferencesKeys.USER.getValue(),
						UserProfile.class, 0L));
	}

	@Override
	public void refresh(UserProfile obj) {
		Global.setUser(obj);
		strategy.save(obj);
	}

	@Override
	public void refresh(final RefreshCallback<UserProfile> callback) {
		ApiGlobal.executeApiForUI(ApiType.TYPE_GET_USER_PROFILE, null,
				new UICallback<UserProfile>() {
					@Override
					public void call(CallResult<UserProfile> result) {
						// On failure only a log line is written; the cached profile and Global's
						// user stay as they were, and the callback is not called.
						if (result.isSuccess()) {

							Log.i("UserProfileLoader",
									"更新用户信息成功：" + String.valueOf(result.getObj()));

							Global.setUser(result.getObj());
							strategy.save(result.getObj());

							if (Global.getBaseActivity() != null) {
								Global.getBaseActivity().sendMsg(102);
							}

							if (callback != null) {
								callback.call(result.getObj());
							}

						} else {
							Log.i("UserProfileLoader",
									"更新用户信息失败：" + result.getErrorMsg());
						}
					}
				});
	}

}
