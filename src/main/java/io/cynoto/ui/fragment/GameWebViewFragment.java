/*
 * Hosts the game-centre WebView tab, which loads a URL carrying a session parameter, a custom user
 * agent and, in one Wi-Fi case, a proxy. The URL comes from the "url" argument or, without one,
 * from HomeActivity.mGameWebviewUrl. loadGameUrl rebuilds and reloads the URL each time the tab is
 * shown, and refresh(url) replaces it. Page scripts reach a JavascriptApi registered as "jsapi",
 * whose pending callbacks are completed from onActivityResult. The page host also calls back
 * through refresh and login. The WebView follows the fragment's resume, pause and destroy.
 */
package io.cynoto.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.api.ApiClient;
import io.cynoto.api.ApiUrls;
import io.cynoto.api.RequestType;
import io.cynoto.bean.NetInfo;
import io.cynoto.app.AppState;
import io.cynoto.constant.PrefKey;
import io.cynoto.hybrid.JavascriptApi;
import io.cynoto.hybrid.WebPageHost;
import io.cynoto.hybrid.WebviewURLInterceptor;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.util.DebugLog;
import io.cynoto.util.NetworkUtils;
import io.cynoto.util.PrefUtils;
import io.cynoto.util.UrlUtils;
import io.cynoto.util.WebProxy;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.view.CustomDialogBuilder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class GameWebViewFragment extends BaseHomeFragment implements WebPageHost{

    /**
     * These request codes are matched in onActivityResult, which routes each result to the
     * matching jsApi callback.
     */
    private final static int UPLOAD_FILE_RADIO = 1;
    
    private final static int UPLOAD_FILE_PICTURE = 2;
    
    private final static int USER_SCAN = 3;
	
	boolean isLoaded = false;
	
	private Bundle arguments;
	
	private String currentUrl;
	
	TextView titleView;
	
	private JavascriptApi jsApi;
	
	WebView webView;
	
	ImageView closeButton;
	
	FrameLayout loadingLayout;
	LinearLayout errorLayout;
	TextView errorText;
	private RelativeLayout toolbar;
	private ImageView refreshButton;
	
	private boolean needsRefresh = false;
	
	@SuppressLint("HandlerLeak")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		arguments = getArguments();
		if (arguments != null && arguments.containsKey("url")) {
			currentUrl = arguments.getString("url");
			currentUrl = ApiUrls.toFullUrl(currentUrl);
		}
		activity = (CommonActivity) getActivity();
		
		// Runs after onCreateView, so the WebView and layouts already exist. Without a network,
		// the error box is shown and nothing loads. With a network but no "url" argument, nothing
		// loads until the tab is first shown.
		if (NetworkUtils.isNetworkConnected()) {
			if(!TextUtils.isEmpty(currentUrl)) {
				loadGameUrl();
			}
		} else {
			webView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.loading_box);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.error_box);
		errorText = (TextView) rootView.findViewById(R.id.error_text);
		toolbar = (RelativeLayout) rootView.findViewById(R.id.toolbar);
		titleView = (TextView) rootView.findViewById(R.id.header_id);
		titleView.setText("游戏中心");
		refreshButton = (ImageView)rootView.findViewById(R.id.back_id);
		refreshButton.setOnClickListener(reloadListener);
		webView = (WebView) rootView.findViewById(R.id.webview);
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.setHorizontalScrollBarEnabled(false);
		webView.requestFocusFromTouch();
		webView.getSettings().setJavaScriptEnabled(true);
		jsApi = new JavascriptApi(this);
		// Page scripts reach jsApi under the name "jsapi"; it is constructed with this fragment as
		// its WebPageHost.
		webView.addJavascriptInterface(jsApi, "jsapi");
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Pages skip the HTTP cache, while app cache, database and DOM storage stay enabled.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// setMixedContentMode exists only from API 21, hence the SDK_INT > 20 guard. Compatibility
		// mode lets some insecure subresources load on HTTPS pages.
		if(Build.VERSION.SDK_INT > 20) {			
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		
		closeButton = (ImageView) rootView.findViewById(R.id.close_button);
		closeButton.setOnClickListener(new ReturnClickListener(this));
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads on every show, not only the first, so returning to the tab navigates back to
		// currentUrl with a fresh session parameter.
		if (!hidden) {
			loadGameUrl();
			HomeActivity.mGameRadio.setChecked(true);
		}
	}
	
	/**
	 * showLoading does not hide the WebView, and showWebView does not hide the error box; each
	 * only switches the pair it touches.
	 */
	public void showLoading() {
		errorLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}
	
	public void showWebView() {
		loadingLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
	}
	
	public void goBackOrExit(final Activity activity) {
		// Back first steps through the WebView history. Only at the start of the history does the
		// exit dialog appear, and its confirm and cancel listeners receive this fragment (and the
		// activity, for confirm).
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			new CustomDialogBuilder(activity)
			.setTitle(getResources().getString(R.string.common_notice))
			.setMessage(getResources().getString(R.string.exit_game_message))
			.setPositiveButton(getResources().getString(R.string.common_confirm), new ExitConfirmListener(this, activity))
			.setNegativeButton(getResources().getString(R.string.exit_game_cancel), new CancelListener(this))
			.create()
			.show();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK, so jsApi receives true only on success. The picture case uses
		// the two-argument callback with null for the second argument, and unknown codes are
		// ignored.
		switch (requestCode) {
		case UPLOAD_FILE_RADIO:
			jsApi.callBack(resultCode == -1);
			break;

		case UPLOAD_FILE_PICTURE:
			jsApi.callBack(resultCode == -1, null);
			break;
			
		case USER_SCAN:
			jsApi.callBack(resultCode == -1);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}
	
	@Override
	public void onDestroy() {
		// The WebView is destroyed before super.onDestroy and must not be used after this point.
		webView.destroy();
		super.onDestroy();
	}

	private String appendSeid(String url) {
		// Adds the session id as "seid" only for URLs on the same host as the configured mobile
		// URL, compared case-insensitively. With no config, an empty host, another host or a
		// malformed URL, the input is returned unchanged. For a matching URL, its existing query
		// parameters plus seid are handed to UrlUtils.appendParams.
		if (AppState.getAppConfig() == null) {
			return url;
		}
		try {
			URL u = new URL(url);
			URL m = new URL(AppState.getAppConfig().getMobile());
			if (!TextUtils.isEmpty(u.getHost()) && u.getHost().equalsIgnoreCase(m.getHost())) {
				Map<String, Object> param = UrlUtils.parseUrlQuery(u);
				param.put("seid", AppState.getSessionId());
				url = UrlUtils.appendParams(url, param);
			}
		} catch (MalformedURLException e) {
		}
		return url;
	}
	
	final void loadGameUrl() {
		showLoading();
		// Without a "url" argument, the shared static URL is reread on every load, so a refresh()
		// call that changes it also changes what this fragment loads next.
		if (arguments == null || !arguments.containsKey("url")) {
			currentUrl = HomeActivity.mGameWebviewUrl;
		}
		// The session parameter is appended before WebviewURLInterceptor sees the URL, so the
		// interceptor works on the full address.
		String interceptUrl = WebviewURLInterceptor.intercept(appendSeid(currentUrl));
		// the query may carry the session id, so it is left out of the log
		String loggedUrl = interceptUrl;
		if (loggedUrl != null && loggedUrl.indexOf('?') >= 0) {
			loggedUrl = loggedUrl.substring(0, loggedUrl.indexOf('?'));
		}
		DebugLog.e("refresh.interceptedUrl:" + loggedUrl);
		// The user agent is set both in the WebView settings and as an explicit header from
		// buildHeaders.
		webView.getSettings().setUserAgentString(AppState.getUserAgent()); //设置UA
		webView.loadUrl(interceptUrl, buildHeaders());
		// A proxy is applied only when the config proxy string contains ":", Wi-Fi is connected,
		// NetInfo is absent or has no button text, the SSID contains the configured Wi-Fi tag, and
		// NetworkMonitor reports not connected. The host is the text from index 7 up to the last
		// ":", and the port is the text after it; Integer.parseInt throws NumberFormatException if
		// that text is not numeric.
		if(AppState.getAppConfig() != null) {
			String proxyStr = AppState.getAppConfig().getProxy();
            if (!TextUtils.isEmpty(proxyStr) && proxyStr.contains(":")) {
                int index = proxyStr.lastIndexOf(":");
                String proxyHost = proxyStr.substring(7, index);
                String proxyPort = proxyStr.substring(index + 1);
                if (NetworkUtils.isWifiConnected()) {
                    NetInfo info = AppState.getNetInfo();
                    if ((info == null || TextUtils.isEmpty(info.getButtonDes())) && AppState.getAppConfig().getDafengWifiTag() != null && NetworkMonitor.getInstance().getSsid().contains(AppState.getAppConfig().getDafengWifiTag()) && !NetworkMonitor.getInstance().isConnected()) {
						WebProxy.setProxy(webView, proxyHost, Integer.parseInt(proxyPort));
					}
                }
            }
		}
        // Fresh page and chrome clients, each holding this fragment, are installed on every load.
        webView.setWebViewClient(new PageClient(this));
		webView.setWebChromeClient(new ChromeClient(this));
    }
	
	final Map<String, String> buildHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("User-Agent", AppState.getUserAgent());
		return headers;
	}
	@Override
	public void refresh(String url) {
    	// Also updates the shared HomeActivity URL, so later loads without a "url" argument use
    	// the new address.
    	HomeActivity.mGameWebviewUrl = url;
    	currentUrl = url;
    	loadGameUrl();
	}
	@Override
	public void login(String redirectUrl) {
		// Sends the phone and password stored in preferences as a login request, with
		// LoginCallback receiving this fragment.
		Map<String, Object> params = new HashMap<String, Object>();
		String loginPhone = PrefUtils.getString(PrefKey.USER_PHONE.getKey());
		String loginPwd = PrefUtils.getString(PrefKey.USER_PWD.getKey());
		params.put("uname", loginPhone);
		params.put("pwd", loginPwd);
		ApiClient.request(RequestType.TYPE_GET_LOGIN, params, new LoginCallback(this));
	}
	
	/**
	 * The field initializer runs at construction, so the listener exists before onCreateView
	 * attaches it to the toolbar button.
	 */
	public OnClickListener reloadListener = new ReloadClickListener(this);
}
