/*
 * Delivers SDK results to listeners on the looper it was built with, the main looper when created
 * by init. The what codes 0 to 6 match the MSG_ constants in BestvClientSdk; cases 1 to 3 carry
 * their data and listener inside msg.obj, while cases 0 and 4 to 6 read both from fields of the
 * shared sdk.
 */
package com.lanvezo.app.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvezo.app.login.listener.OnGetBestvTvPlaybackUrlListener;
import com.lanvezo.app.login.listener.OnGetBestvTvUrlListener;
import com.lanvezo.app.login.listener.OnGetBestvVideoUrlListener;
import com.lanvezo.app.login.msg.GetTvPlaybackUrlMsg;
import com.lanvezo.app.login.msg.GetTvUrlMsg;
import com.lanvezo.app.login.msg.GetVideoUrlInfoMsg;

import java.util.ArrayList;

class SdkMessageHandler extends Handler {
	final BestvClientSdk sdk;

	SdkMessageHandler(BestvClientSdk sdk, Looper looper) {
		super(looper);
		this.sdk = sdk;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0: {// SDK初始化完成
				if (sdk.onSdkInitCompleteListener != null) {
					// Init counts as successful only when userType is not ILLEGAL, and only then
					// is hasInitComplete set.
					if (sdk.userType == BestvClientSdk.USER_TYPE_ILLEGAL) {
						sdk.onSdkInitCompleteListener.onInitFailed();
					} else {
						sdk.hasInitComplete = true;
						sdk.onSdkInitCompleteListener.onInitComplete(sdk.userType);
					}
				}
			}
			break;
			case 1: {// 点播地址
				GetVideoUrlInfoMsg _msg = (GetVideoUrlInfoMsg) msg.obj;
				String vid = _msg.vid;
				OnGetBestvVideoUrlListener l = _msg.listener;
				ArrayList<BestvVideoUrlInfo> result = _msg.list;

				if (l != null) {
					// A null or empty list reports sdk.mLastError, so the code may come from the
					// server while the message text is always the fixed unavailable one.
					if (result == null || result.size() == 0) {
						l.onError(vid, sdk.mLastError, BestvClientSdk.error_msg_video_unavailable);
					} else {
						l.onBestvVideoUrlInfo(vid, result);
					}
				}
			}
			break;
			case 2: {// 直播地址
				GetTvUrlMsg _msg = (GetTvUrlMsg) msg.obj;
				String tid = _msg.tid;
				String url = _msg.uri;
				OnGetBestvTvUrlListener l = _msg.listener;

				if (l != null) {
					// An empty URL always reports ERROR_VIDEO_UNAVAILABLE.
					if (url == null || url.length() == 0) {
						l.onError(tid, BestvClientSdk.ERROR_VIDEO_UNAVAILABLE, BestvClientSdk.error_msg_video_unavailable);
					} else {
						l.onBestvTvUrl(tid, url);
					}
				}
			}
			break;
			case 3: {// 回看地址
				GetTvPlaybackUrlMsg _msg = (GetTvPlaybackUrlMsg) msg.obj;
				String tid = _msg.tid;
				String url = _msg.uri;
				String day = _msg.day;
				String time = _msg.time;
				OnGetBestvTvPlaybackUrlListener l = _msg.listener;

				if (l != null) {
					if (url == null || url.length() == 0) {
						l.onError(tid, day, time, BestvClientSdk.ERROR_VIDEO_UNAVAILABLE, BestvClientSdk.error_msg_video_unavailable);
					} else {
						l.onBestvTvUrl(tid, day, time, url);
					}
				}

			}
			break;
			case 4:// 用户信息
				if (sdk.onBestvUserInfoListener != null) {
					// Passes the current tier and userInfo, which may be null if no user info was
					// fetched.
					sdk.onBestvUserInfoListener.onBestvUserInfo(sdk.userType, sdk.userInfo);
				}
				break;
			case 5:// 验证码发送失败
				if (sdk.onSendVerifCodeErrorListener != null) {
					sdk.onSendVerifCodeErrorListener.onVerifCodeSendingError(sdk.lastErrMsg);
				}
				break;
			case 6:// 产品列表
				if (sdk.onBestvProductListListener != null) {
					sdk.onBestvProductListListener.onBestvProductList(sdk.productList);
				}
				break;

		}
	}

}
