/*
 * Screen that another app starts to request a wifi_connect access token for the signed-in user.
 * onCreate reads client id, open id and access token from the launch extras.
 * requestWifiAuthFromOutside packs the client id, the stored user id and token, and the scope into
 * a Bundle. WiFiAuthHandler delivers it to handleMsg, which calls autoRequestAccessToken. The
 * message code only decides which logging callback receives the reply.
 */
package io.cynoto.ui.activity.thirdparty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.PlatformApi;
import io.cynoto.bean.thirdparty.access.ThirdPartyAutoRequestAccessTokenResult;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.util.PrefsStore;

public class WiFiAuthActivity extends CommonActivity {
	private static final String TAG = "WiFiAuthActivity";
	private Bundle mAuthArgsFromOutside;
	private Handler mHandler;

	private static final int THIRDPARTY_REQUEST_WIFI_AUTH_WITH_FULL_ARGS = 8192;
	private static final int THIRDPARTY_REQUEST_WIFI_AUTH_WITHOUT_FULL_ARGS = 8193;

	public WiFiAuthActivity() {
		mHandler = new WiFiAuthHandler(this);
	}

	private void requestWifiAuthFromOutside(String clientId, String openId, String accessToken) {
		Bundle tmpBundle = new Bundle();
		tmpBundle.putString("client_id", clientId);
		tmpBundle.putString("user_id", PrefsStore.getStringPref(PrefKey.USER_ID.getKey()));
		tmpBundle.putString("user_token", PrefsStore.getStringPref(PrefKey.USER_TOKEN.getKey()));
		tmpBundle.putString("scope", "wifi_connect");

		Message msg = mHandler.obtainMessage();
		msg.obj = tmpBundle;
		// With both open id and access token present the code is 8193 and the partial-args
		// callback is used; if either is null the code is 8192 and the full-args callback is used.
		// Neither value is put in the Bundle.
		if (openId != null && accessToken != null) {
			msg.what = THIRDPARTY_REQUEST_WIFI_AUTH_WITHOUT_FULL_ARGS;
		} else {
			msg.what = THIRDPARTY_REQUEST_WIFI_AUTH_WITH_FULL_ARGS;
		}

		mHandler.sendMessage(msg);
	}

	@Override
	public void handleMsg(Message msg) {
		// Every code expects the Bundle that requestWifiAuthFromOutside puts in msg.obj.
		Bundle tmpBundle = (Bundle)msg.obj;
		String clientId = tmpBundle.getString("client_id");
		String userId = tmpBundle.getString("user_id");
		String userToken = tmpBundle.getString("user_token");
		String scope = tmpBundle.getString("scope");

		ApiCallback<ThirdPartyAutoRequestAccessTokenResult> callback = null;

		switch (msg.what) {
			case THIRDPARTY_REQUEST_WIFI_AUTH_WITH_FULL_ARGS:
				callback = new WiFiAuthFullArgsCallback(this);
				break;
			case THIRDPARTY_REQUEST_WIFI_AUTH_WITHOUT_FULL_ARGS:
				callback = new WiFiAuthPartialArgsCallback(this);
				break;
			default:
				break;
		}

		PlatformApi.getInstance().autoRequestAccessToken(clientId, userId, userToken, scope, callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 解析外部传递进来的参数
		Intent i = this.getIntent();
		Bundle dataFromOutside = i.getExtras();
		Log.e(TAG, "bundle: " + dataFromOutside);

		// Without extras no request is made.
		if (dataFromOutside != null) {
			mAuthArgsFromOutside = dataFromOutside;
			requestWifiAuthFromOutside(
					mAuthArgsFromOutside.getString("client_id"),
					mAuthArgsFromOutside.getString("open_id"),
					mAuthArgsFromOutside.getString("access_token"));
		}
	}
}
