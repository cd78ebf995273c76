/*
 * Keeps the user profile in preference storage under the user key and mirrors each write into
 * AppState.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.UserProfile;
import io.cynoto.constant.PrefKey;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.cache.PrefCache;

/**
 * 获取UserProfile的DataSource
 */
public class UserProfileLoader extends BaseLoader<UserProfile> {

    public UserProfileLoader() {
        super(new PrefCache<UserProfile>(PrefKey.USER.getKey(), UserProfile.class, 0L));
    }

    /**
     * 保存用户信息
     * 
     * @param userProfile 用户信息
     */
    public void saveUserProfile(UserProfile userProfile) {
        // Both AppState and the cache are set, so reads through either one see the same profile.
        AppState.setUserProfile(userProfile);
        strategy.put(userProfile);
    }

    @Override
    public void refresh(LoadCallback<UserProfile> callback) {
        UserProfileCallback upc = new UserProfileCallback(this, callback);
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_USER_PROFILE, null, upc);
    }
    
    @Override
    public void refresh(UserProfile userProfile) {
        saveUserProfile(userProfile);
    }

}
