/*
 * Exchanges a WeChat authorization code for tokens on a background thread. It saves the access and
 * refresh tokens, fetches the user profile with them, and passes the result to WxUserRunnable on
 * the UI thread. A response containing "invalid code" instead posts WxInvalidCodeRunnable.
 */
package io.cynoto.ui.activity;

import android.text.TextUtils;

import io.cynoto.bean.WxBean;
import io.cynoto.bean.WxUser;
import io.cynoto.third.gson.Builder;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;

class WxAuthThread extends Thread {

	final WxActivity wxActivity;
	final String code;

	WxAuthThread(WxActivity wxActivity, String code) {
		this.wxActivity = wxActivity;
		this.code = code;
	}

	@Override
	public void run() {
		final String wx = WxActivity.getResult(WxActivity.getAuthUrl(
				WxActivity.APP_ID, WxActivity.APP_SECRET, code));
		// An empty response does nothing at all, so no runnable is posted and the screen is not
		// finished here.
		if (!TextUtils.isEmpty(wx)) {
			if (wx.contains("invalid code")) {
				wxActivity.mHandler.post(new WxInvalidCodeRunnable(this));
			} else {
				WxBean wxBean = Builder.DEFAULT.getDateTimeInstance()
						.fromJson(wx, WxBean.class);
				// Tokens are saved before the profile request, so they are stored even if that
				// request yields no user.
				PrefsStore.putStringPref("access_token",
						wxBean.getAccessToken());
				PrefsStore.putStringPref("refresh_token",
						wxBean.getRefreshToken());
				LogUtils2.logError("wxBean = " + wxBean.toString());

				WxUser user = WxActivity.getWxInfo(wxBean.getAccessToken(),
						wxBean.getOpenid());
				// The user may be null; WxUserRunnable reports that case.
				wxActivity.runOnUiThread(new WxUserRunnable(this, user));
			}
		}
	}
}
