package io.cynoto.ui.activity.updateprofile;

import org.json.JSONException;
import org.json.JSONObject;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.WxUser;
import io.cynoto.util.LogUtils2;

/**
 * Answer of /weixin/is_bind_weixin for the WeChat user signed in from this screen: an account
 * not bound yet is bound to this phone (its avatar follows WeChat's), a bound one only marks the
 * screen.
 */
class WxBindCallback implements ResultListener<String> {

	final UpdateProfileActivity activity;
	final WxUser wxUser;

	WxBindCallback(UpdateProfileActivity activity, WxUser wxUser) {
		this.activity = activity;
		this.wxUser = wxUser;
	}

	@Override
	public void onResult(ApiResult<String> result) {
		if (!result.isSuccess()) {
			return;
		}
		try {
			if (new JSONObject(result.getFirst()).optInt("is_bind") == 1) {
				activity.isWxBind = true;
			} else {
				activity.setWxPhoneBind(wxUser);
			}
		} catch (JSONException e) {
			LogUtils2.logError("is_bind_weixin e = " + e);
		}
	}
}
