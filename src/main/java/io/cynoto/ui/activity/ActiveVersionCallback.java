/*
 * Callback for an API call with no payload: on success it stores the current app version code
 * under the ACTIVE_VERSION preference, and on failure the stored value stays as it was.
 */
package io.cynoto.ui.activity;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.AppUtil;
import io.cynoto.util.PrefsStore;

class ActiveVersionCallback implements ApiCallback<Void> {
	final HomeActivity activity;
	
	ActiveVersionCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final ApiResult<Void> result) {
		if (result.isSuccess()) {
			// 更新本地记录版本号
			PrefsStore.putIntPref(PrefKey.ACTIVE_VERSION.getKey(), AppUtil.getVersionCode());
		}
	}
}
