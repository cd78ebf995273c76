/*
 * Self-service authentication screen: onCreate sets the title and layout, then signs and sends an
 * auto-auth request. AutoAuthCallback receives the reply.
 */
package io.cynoto.ui.activity.open;

import android.os.Bundle;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.Md5Utils;
import io.cynoto.ui.activity.base.CommonActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description 用户自助认证入口
 */
public class OpenAuthActivity extends CommonActivity {

	/*
	 * 自助认证接口
	 */
	private void getAuthResult() {
		// Whole seconds; for example, 12345678 ms becomes 12345.
		Long timestamp = System.currentTimeMillis() / 1000;
		// 获取用户签名生成
		String user_token = AppState.getToken();
		String appKey = AppState.appKey;
		// Each parameter name and value is joined in alphabetical order of name, then the app key
		// is appended. The key goes only into the hash, not into the params, and any change to
		// order or values changes the MD5 sign.
		String signStr = "app_id" + "android" + "client_id"
				+ "YOUR_CLIENT_ID" + "sign_method" + "md5" + "timestamp"
				+ timestamp + "user_token" + user_token + appKey;
		String sign = Md5Utils.md5OfString(signStr);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("client_id", "YOUR_CLIENT_ID");
		params.put("user_token", user_token);
		params.put("app_id", "android");
		params.put("timestamp", "" + timestamp);
		params.put("sign_method", "md5");
		params.put("sign", sign);

		LogUtils2.logErrorFoos("sign = " + sign);

		// The reply is handed to AutoAuthCallback, not returned here.
		ApiCaller.callAsync(ApiType.TYPE_POST_AUTO_AUTH, params,
				new AutoAuthCallback(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.open_auth_center);
		setContentView(R.layout.open_auth_layout);
		// Runs on every onCreate, so recreating the activity sends the request again.
		getAuthResult();

	}

}
