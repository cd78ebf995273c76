/*
 * Applies a fresh user profile from a successful reply. The profile is logged, set as the app-wide
 * profile, written to the loader's cache, announced to the current activity with message 102, and
 * finally passed to the listener. A failure is only logged, and the listener hears nothing.
 */
package io.cynoto.data.loader;

import android.util.Log;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;
import io.cynoto.bean.UserProfile;
import io.cynoto.data.source.LoadCallback;

class UserProfileCallback implements ResultListener<UserProfile> {

    final UserProfileLoader loader;
    final LoadCallback callback;

    UserProfileCallback(UserProfileLoader loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<UserProfile> result) {
        if (result.isSuccess()) {
        	Log.i("UserProfileLoader", "更新用户信息成功：" + result.getFirst());
            // Global state is updated before the activity message, so a handler of 102 reads the
            // new profile.
            AppState.setUserProfile(result.getFirst());
            this.loader.strategy.put(result.getFirst());
            if (AppState.getCurrentActivity() != null) {
            	AppState.getCurrentActivity().sendMsg(102);
            }
            if (callback != null) {
                callback.onSuccess(result.getFirst());
            }
        } else {
        	Log.i("UserProfileLoader", "更新用户信息失败：" + result.getErrorMsg());
		}
    }

}
