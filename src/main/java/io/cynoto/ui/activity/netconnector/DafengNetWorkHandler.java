/*
 * Drives the Dafeng connection steps on the handler's thread: a wifi check, fetching the network
 * privilege, following the login URL, then posting the login form. Each step updates WlanLayout
 * progress and starts a worker thread or async API call that is given this handler or a callback
 * bound to it. handleAuthPrevilege stores mLoginURL, which handleGetLoginURL later reads. Failures
 * arrive as TYPE_CONN_EROOR_CONTROLER messages whose arg1 selects a case in handleError.
 */
package io.cynoto.ui.activity.netconnector;

import android.os.Message;
import android.text.TextUtils;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.portal.auth.AuthThread;
import io.cynoto.portal.auth.RedirectThread;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.util.LogUtils2;
import io.cynoto.net.check.NetworkMonitor;

import java.util.HashMap;

public class DafengNetWorkHandler extends NetWorkHandler {
	
	public static final int TYPE_CONNECTING_DAFENG_ERROR = 6001;
	public static final int TYPE_CONNECTING_DAFENG_GETLOGINURL = 6002;
	public static final int TYPE_CONNECTING_DAFENG_LOGIN = 6003;
	public static final int TYPE_CONNECTING_DAFENG_REAUTHORPREVILEGE = 6004;
	
	public static final int ERROR_CONNECTING_DAFENG_CHECK_WIFI = 7001;
	public static final int ERROR_CONNECTING_DAFENG_GETLOGINURL = 7002;
	public static final int ERROR_CONNECTING_DAFENG_LOGIN = 7003;
	public static final int ERROR_CONNECTING_DAFENG_AUTHORPREVILEGE = 7004;
	
	private int mTelcomConn = 0;

	public DafengNetWorkHandler(HomeActivity activity, WlanLayout layout) {
		super(activity, layout);
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case TYPE_CONNECTING_DAFENG_GETLOGINURL:
			handleGetLoginURL(msg);
			break;
		case TYPE_CONNECTING_DAFENG_LOGIN:
			handleLogin(msg);
			break;
		case TYPE_CONNECTING_DAFENG_REAUTHORPREVILEGE:
			handleReAuthPrevilege(msg);
			break;
		}
		// Every message, including the three handled above, is also passed on to
		// NetWorkHandler.handleMessage.
		super.handleMessage(msg);
	}
	
	private void handleGetLoginURL(Message msg){
		obtainMessage(WlanLayout.REFRESH_PROGRESS,WlanLayout.PROGRESS.GET_LOGIN_URL).sendToTarget();
		// Depends on mLoginURL from an earlier handleAuthPrevilege. When it is empty the step goes
		// straight to the error path.
		if(!TextUtils.isEmpty(mLoginURL)){
			new RedirectThread(this, mLoginURL, null, 2).start();
		}else{
			obtainMessage(TYPE_CONN_EROOR_CONTROLER, ERROR_CONNECTING_DAFENG_GETLOGINURL,0).sendToTarget();
		}
	}
	
	private void handleLogin(Message msg){
		obtainMessage(WlanLayout.REFRESH_PROGRESS,WlanLayout.PROGRESS.AUTO_CERTIFY).sendToTarget();
		// Without a stored privilege nothing is posted and no error is sent.
		if(AppState.getNetWorkPrevilege()!=null){
			HashMap<String,String> params = new HashMap<String, String>();
			params.put("UserName", AppState.getNetWorkPrevilege().getParams().getUser());
			params.put("Password", AppState.getNetWorkPrevilege().getParams().getPassword());
			params.put("button", "Login");
			// msg.obj serves both as the form's OriginatingServer field and as the URL the form is
			// posted to.
			params.put("OriginatingServer", String.valueOf(msg.obj));
			new AuthThread(this,String.valueOf(msg.obj),params,2).start();
		}
	}
	
	private void handleReAuthPrevilege(Message msg){
		// The flag must be set before handleAuthPrevilege runs, which reads it to add refresh=true
		// and then clears it, so the refresh goes out on one request only.
		ConnParams.getInstance().setTelRedirect();
		setIsTelConReConn(true);
		handleAuthPrevilege(msg);
	}
	
	@Override
	protected void doCheckWifi(){
		LogUtils2.logErrorFoos("DafengNetWorkHandler.doCheckWifi");
		doRefreshStatus(WlanLayout.STATUS_NET_CONNECTING);
		doRefreshProgress(WlanLayout.PROGRESS.AUTO_CONNECTING);
		new DafengCheckWifiThread(this, AppState.getAppConfig().getHeartUrl(), null, 1).start();
	}
	
	@Override
	protected void handleAuthPrevilege(Message msg){
		doRefreshProgress(WlanLayout.PROGRESS.AUTO_GET_ACCOUNT);
		if(msg.obj != null){
			mLoginURL = String.valueOf(msg.obj);
		}
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("ssid", NetworkMonitor.getInstance().getSsid());
		if(mIsTelConReConn){
			mIsTelConReConn= false;
			params.put("refresh","true");
		}
		ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_NETWORKPRIVILEGE, params, new DafengPrevilegeCallback(this));
	}
	
	@Override
	protected void handleError(Message msg){
		switch(msg.arg1){
		case ERROR_CONNECTING_DAFENG_CHECK_WIFI:
			if(msg.arg2 == 100){
				showNetWorkErrorDialogUI(mActivity.getResText(R.string.net_connect_failed_title));
			}
			break;
		case ERROR_CONNECTING_DAFENG_GETLOGINURL:
		case ERROR_CONNECTING_DAFENG_LOGIN:
		case ERROR_CONNECTING_DAFENG_AUTHORPREVILEGE:
			if(NetworkMonitor.getInstance().isConnected()){
				showAdmitNetStatus();
			}else{
				// While disconnected, the first two failures retry the privilege step, and the
				// third shows the telecom dialog and resets the counter. Counts 1 and 2 post
				// TYPE_CONNECTING_AUTHORPREVILEGE; count 3 is above 2. While connected, the
				// counter is left unchanged.
				mTelcomConn++;
				if(mTelcomConn>2){
					mTelcomConn = 0;
					showNetWorkErrorDialogUI(mActivity.getResText(R.string.net_telecom_failed_title));
				}else{
					obtainMessage(TYPE_CONNECTING_AUTHORPREVILEGE).sendToTarget();
				}
			}
			break;
		}
	}
}
