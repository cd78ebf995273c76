/*
 * Screen that another app starts to get authorized. It reads the caller's client id, package and
 * activity from the launch extras and queries the client's scope. It then requests an access token
 * automatically and returns the token data to the caller. Each step is sent through OAuth2Handler
 * as a Message and handled in handleMsg, and the API replies arrive in callback classes that post
 * the next message or end the flow. The order is scope query, then auto token request, then
 * openThirdAppActivity. handleMsg also accepts exchange and get token codes, which call the API
 * with fixed literal arguments.
 */
package io.cynoto.ui.activity.thirdparty;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import io.cynoto.R;
import io.cynoto.api.PlatformApi;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.util.LogUtils2;

public class OAuth2Activity extends CommonActivity {
	private static final String TAG = "OAuth2Activity";
	private Bundle mAuthArgsFromOutside;
	/**
	 * Package-visible so QueryScopeCallback can post the next step to it.
	 */
	Handler mHandler;

	/**
	 * Message codes for handleMsg; QueryScopeCallback writes the auto token code as a literal
	 * 4100, so the two must stay equal.
	 */
	private static final int THIRDPARTY_QUERY_SCOPE = 4096;
	private static final int THIRDPARTY_REQUEST_EXCHANGE_ACCESS_TOKEN = 4097;
	private static final int THIRDPARTY_REQUEST_GET_ACCESS_TOKEN = 4098;
	private static final int THIRDPARTY_REQUEST_AUTO_ACCESS_TOKEN = 4100;

	/**
	 * Set from the launch extras in onCreate; openThirdAppActivity needs both the package and the
	 * activity name to build its component.
	 */
	String thirdAppPkgName = null;
	String thirdAppActivityName = null;
	String clientId = null;

	public OAuth2Activity() {
		mHandler = new OAuth2Handler(this);
	}
	
	/**
	 * Launches the caller's activity with the token Bundle as extras, then finishes this screen
	 * and ends the whole process with System.exit.
	 */
	final void openThirdAppActivity(Bundle data) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(thirdAppPkgName, thirdAppActivityName));
		intent.putExtras(data);
		startActivity(intent);
		this.finish();
		System.exit(0);
	}

	private void requestAuthFromOutside(String clientId) {
		// obtainMessage takes a pooled Message already targeted at this handler.
		Message msg = mHandler.obtainMessage();
		msg.what = THIRDPARTY_QUERY_SCOPE;
		msg.obj = clientId;
		mHandler.sendMessage(msg);
	}

	private void thirdPartyQueryScope(final String clientId) {
		waitDialogShow("正在授权中...", false);
		Log.e(TAG, "thirdPartyQueryScope, clientId: " + clientId);
		QueryScopeCallback callback = new QueryScopeCallback(this, clientId);
		PlatformApi.getInstance().queryThirdPartyScope(clientId, callback);
	}

	private void thirdPartyRequestAutoAccessToken(String clientId, String userId, String token, String scope) {
		LogUtils2.logErrorFoos("scope = " + scope);
		AutoAccessTokenCallback callback = new AutoAccessTokenCallback(this);
		PlatformApi.getInstance().autoRequestAccessToken(clientId, userId, token, scope, callback);
	}

	private void thirdPartyRequestExchangeForAccessToken(String clientId, String grantType, String code, String clientSign) {
		ExchangeTokenCallback callback = new ExchangeTokenCallback(this);
		PlatformApi.getInstance().requestAccessToken1(clientId, grantType, code, clientSign, callback);
	}

	private void thirdPartyRequestGetForAccessToken(String clientId, String phone, String userId, String token, String scope) {
		GetTokenCallback callback = new GetTokenCallback(this);
		PlatformApi.getInstance().requestAccessToken2(clientId, phone, userId, token, scope, callback);
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
			case THIRDPARTY_QUERY_SCOPE:
				// msg.obj holds a String client id for this code and a Bundle for the auto token
				// code, so each case casts to its own type.
				String clientID = (String)msg.obj;
				thirdPartyQueryScope(clientID);
				break;
			case THIRDPARTY_REQUEST_AUTO_ACCESS_TOKEN:
				Bundle autoReqTokenData = (Bundle)msg.obj;
				thirdPartyRequestAutoAccessToken(
						autoReqTokenData.getString("client_id"),
						autoReqTokenData.getString("user_id"),
						autoReqTokenData.getString("user_token"),
						autoReqTokenData.getString("scope"));
				break;
			case THIRDPARTY_REQUEST_EXCHANGE_ACCESS_TOKEN:
				thirdPartyRequestExchangeForAccessToken("client_id", "grantType", "code", "clientSign");
				break;
			case THIRDPARTY_REQUEST_GET_ACCESS_TOKEN:
				thirdPartyRequestGetForAccessToken("client_id", "phone", "passwd", "scope", "state");
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_blank);

		// 解析外部传递进来的参数
		Intent i = this.getIntent();
		Bundle dataFromOutside = i.getExtras();
		Log.e(TAG, "bundle: " + dataFromOutside);

		// Without extras nothing is requested and the blank screen stays open.
		if (dataFromOutside != null) {
			clientId = dataFromOutside.getString("client_id");
			thirdAppPkgName = dataFromOutside.getString("client_package");
			thirdAppActivityName = dataFromOutside.getString("client_activity");

			LogUtils2.logErrorFoos("client_id = " + clientId);
			LogUtils2.logErrorFoos("client_package = " + thirdAppPkgName);
			LogUtils2.logErrorFoos("client_activity = " + thirdAppActivityName);

			mAuthArgsFromOutside = dataFromOutside;
			requestAuthFromOutside(mAuthArgsFromOutside.getString("client_id"));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mAuthArgsFromOutside = null;
	}
}
