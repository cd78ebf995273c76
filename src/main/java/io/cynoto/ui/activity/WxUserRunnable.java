/*
 * Applies the WeChat profile result on the UI thread. It stores a found user in the app state and
 * in preferences, or shows an "invalid openid" toast when there is none. In both cases it closes
 * the wait dialog first and finishes the WeChat screen last.
 */
package io.cynoto.ui.activity;

import android.widget.Toast;

import io.cynoto.app.AppState;
import io.cynoto.bean.WxUser;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;

class WxUserRunnable implements Runnable {
	final WxAuthThread owner;
	final WxUser user;

	WxUserRunnable(WxAuthThread owner, WxUser user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public void run() {
		owner.wxActivity.waitDialogClose();
		LogUtils2.logErrorFoot("wxUser = " + user);
		if (user == null) {
			Toast.makeText(owner.wxActivity, "invalid openid", Toast.LENGTH_LONG)
					.show();
		} else {
			// The user is set in memory and the same fields are saved to preferences, so they
			// remain after the process restarts.
			AppState.setWxUser(user);
			PrefsStore.putStringPref("wx_nick_name",user.getNickname());
			PrefsStore.putStringPref("wx_icon_url",user.getHeadimgurl());
			PrefsStore.putIntPref("wx_sex", user.getSex());
			PrefsStore.putStringPref("wx_open_id",user.getOpenId());
			PrefsStore.putStringPref("wx_union_id", user.getUnionid());
		}
		owner.wxActivity.finish();
	}
}
