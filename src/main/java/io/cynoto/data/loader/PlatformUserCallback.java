/*
 * Handles the platform user-info reply for PlatformUserLoader. A reply with return code 0 carrying
 * the token-error message clears the session and sends the user to LoginActivity. Any other
 * return-code-0 reply stores its data in AppState and the preference cache, then notifies the
 * current activity and the callback. Everything else is only logged.
 */
package io.cynoto.data.loader;

import android.content.Intent;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;
import io.cynoto.bean.AutoAuth;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.activity.loginregister.LoginActivity;
import io.cynoto.util.LogUtils2;

class PlatformUserCallback implements ResultListener<AutoAuth>{

    final PlatformUserLoader loader;

    final LoadCallback callback;

    PlatformUserCallback(PlatformUserLoader loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        // A reply counts only when it is non-null, has a first AutoAuth element, and that
        // element's return code is the string 0.
        if (null != result && null != result.getFirst() && "0".equals(result.getFirst().getReturnCode())) {
            // expired token: clear the session and go back to login
            if (result.getFirst().getReturnMessage().equals("用户令牌错误")) {
                // Session data is cleared before the activity check, so it is wiped even when no
                // live activity can show the login screen.
                BaseActivity.clearData();
                if (null == AppState.getCurrentActivity() || AppState.getCurrentActivity().isFinishing()) {
                    return;
                }

                AppState.getCurrentActivity().showToast("用户令牌过期，请重新登录！");

                Intent intent = new Intent(AppState.getCurrentActivity(), LoginActivity.class);
                // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes the existing
                // activities from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppState.getCurrentActivity().startActivity(intent);
                AppState.getCurrentActivity().finish();
            } else {
                // Any reply other than a token error has its data stored.
                LogUtils2.logErrorFoot("PlatformUserProfileLoader, 平台更新用户信息成功：" + result.getFirst().getData());
                // AppState is updated before the cache write and before message 102, so handlers
                // of that message read the new data.
                AppState.setAutoAuthData(result.getFirst().getData());
                loader.strategy.put(result.getFirst().getData());

                // 102: account info refreshed
                if (null != AppState.getCurrentActivity()) {
                    AppState.getCurrentActivity().sendMsg(102);
                }
                if (null != callback) {
                    callback.onSuccess(result.getFirst().getData());
                }
            }
        } else {
            // A null result is logged as null instead of calling getErrorMsg on it.
            LogUtils2.logErrorFoot("PlatformUserProfileLoader, 平台更新用户信息失败：" + (null == result ? null : result.getErrorMsg()));
        }
    }
}
