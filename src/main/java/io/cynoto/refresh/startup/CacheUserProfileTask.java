/*
 * Startup task that restores cached identity data into AppState according to the app config's api
 * type: 0 loads the user profile, and any other value loads the auto auth data. A null from either
 * source leaves AppState as it was. The api type is read when the task runs, so the choice depends
 * on the config current then, such as one restored by CacheAppConfigTask.
 */
package io.cynoto.refresh.startup;

import io.cynoto.app.AppState;
import io.cynoto.bean.AutoAuth.AutoAuthData;
import io.cynoto.bean.UserProfile;
import io.cynoto.data.source.DataManager;

public class CacheUserProfileTask implements RefreshTask {

    @Override
    public void run() {
        if (AppState.getAppConfig().getApiType() == 0) {
            UserProfile userProfile = DataManager.getUserProfileSource().getData();
            if (userProfile != null) {
                AppState.setUserProfile(userProfile);
            }
        } else {
            AutoAuthData autoAuthData = DataManager.getAutoAuthSource().getData();
            if (autoAuthData != null) {
                AppState.setAutoAuthData(autoAuthData);
            }
        }

    }
}
