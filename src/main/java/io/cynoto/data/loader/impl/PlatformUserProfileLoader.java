/*
 * Loads the profile of a user signed in with a third-party platform account and keeps two copies:
 * Global's platform user and a shared-preferences cache under the PLATFORM_USER key. refresh(obj)
 * stores a given value directly. refresh(callback) reads the saved user id and token and queries
 * the platform API. On return code "0" it updates both copies, sends message 102 to the current
 * base activity, and calls the callback.
 */
package io.cynoto.data.loader.impl;

import io.cynoto.api.CallResult;
import io.cynoto.api.PlatformApiMethodUtils;
import io.cynoto.api.UICallback;
import io.cynoto.bean.AutoAuth;
import io.cynoto.constants.SharedPreferencesKeys;
import io.cynoto.data.loader.RefreshCallback;
import io.cynoto.data.loader.strategy.SharedPreferencedStrategy;
import io.cynoto.global.Global;
import io.cynoto.utils.L;
import io.cynoto.utils.SharedPreferencesUtils;

/**
 * 三方账号登陆，获取用户信息
 */
public class PlatformUserProfileLoader extends
        AbstractDataLoader<AutoAuth.AutoAuthData> {

    public PlatformUserProfileLoader() {
        super(new SharedPreferencedStrategy<AutoAuth.AutoAuthData>(
                SharedPreferencesKeys.PLATFORM_USER.getValue(), AutoAuth.AutoAuthData.class, 0L));
    }

    @Override
    public void refresh(AutoAuth.AutoAuthData obj) {
        Global.setPlatformUser(obj);
        strategy.save(obj);
    }

    @Override
    public void refresh(final RefreshCallback<AutoAuth.AutoAuthData> callback) {
        // The id and token are whatever is saved under USER_ID and USER_TOKEN, passed on as read
        // with no check for a missing value.
        final String id = SharedPreferencesUtils.getValue(SharedPreferencesKeys.USER_ID.getValue());
        final String token = SharedPreferencesUtils.getValue(SharedPreferencesKeys.USER_TOKEN.getValue());

        PlatformApiMethodUtils.getInstance().queryUserInfo(id, token, new UICallback<AutoAuth>() {
            @Override
            public void call(CallResult<AutoAuth> result) {
                // Success needs a non-null result, a non-null body and a return code of exactly
                // "0". Anything else only logs, and the callback is not called, so callers get no
                // signal of failure.
                if (result != null && result.getObj() != null
                        && "0".equals(result.getObj().getReturnCode())) {

                    L.f("UserProfileLoader, 平台更新用户信息成功：" + result.getObj().getData());

                    Global.setPlatformUser(result.getObj().getData());
                    strategy.save(result.getObj().getData());

                    if (Global.getBaseActivity() != null) {
                        Global.getBaseActivity().sendMsg(102);
                    }

                    if (callback != null) {
                        callback.call(result.getObj().getData());
                    }

                } else {
                    L.f("UserProfileLoader, 平台更新用户信息失败：" + (result != null ? result.getErrorMsg() : null));
                }
            }
        });
    }

}
