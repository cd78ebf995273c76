/*
 * Shows a single web page inside a fragment and bridges it to native code. onCreateView builds the
 * WebView, its settings and the "jsapi" script interface, and onActivityCreated reads the url
 * argument and starts the first load when online. loadPage is the shared entry point for the first
 * load, retry, refresh and login: it resets the error state, rewrites the URL, loads it with a
 * User-Agent header, may route traffic through a configured proxy, and installs the page and
 * progress clients. The hasError flag and the loading, web and error views are shared with those
 * clients, which switch between the views.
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
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiRequest;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.NetInfo;
import io.cynoto.constant.PrefKey;
import io.cynoto.hybrid.JavascriptApi;
import io.cynoto.hybrid.WebPageHost;
import io.cynoto.hybrid.WebviewURLInterceptor;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.NetworkUtils;
import io.cynoto.util.PrefsStore;
import io.cynoto.util.UrlUtils;
import io.cynoto.util.WebProxy;
import io.cynoto.net.check.NetworkMonitor;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewFragment extends BaseHomeFragment implements WebPageHost {
    WebView webView;
    FrameLayout loadingView;
    LinearLayout errorView;
    TextView progressText;
    /**
     * Set by WebPageClient on a load error and cleared by showLoading and the retry listener;
     * while it is true, a finished load does not reveal the web view.
     */
    boolean hasError = false;
    /**
     * Set once from the "url" argument in onActivityCreated; stays null when no such argument was
     * given.
     */
    private String url;
    private Bundle arguments;
    private Button retryButton;
    private JavascriptApi jsApi;
    /**
     * Created along with the fragment, so it already exists when onCreateView attaches it to the
     * retry button.
     */
    View.OnClickListener retryListener = new RetryClickListener(this);


    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("url")) {
                url = arguments.getString("url");

                // The raw argument is replaced by its encoded form before any load uses it.
                url = ApiRequest.encodeUrl(url);

            }
        }
        activity = (CommonActivity) getActivity();

        // With a network and a non-empty url the page loads. With a network but no url nothing
        // loads and the views keep their layout states. Offline, only the error view is shown.
        if (NetworkUtils.isNetworkConnected()) {
            if (!TextUtils.isEmpty(url)) {
                loadPage();
            }
        } else {
            webView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code answers a pending JavaScript request through jsApi with whether the
        // started activity returned RESULT_OK. Code 2 uses the two-argument callBack with null as
        // the second value, and any other code is ignored.
        switch (requestCode) {
            case 1:
                boolean authCynotoResultOk = resultCode == Activity.RESULT_OK;
                jsApi.callBack(authCynotoResultOk);
                break;
            case 2:
                boolean sendShareSuccess = resultCode == Activity.RESULT_OK;
                jsApi.callBack(sendShareSuccess, null);
                break;
            case 3:
                boolean webCalEpThreadSuccess = resultCode == Activity.RESULT_OK;
                jsApi.callBack(webCalEpThreadSuccess);
                break;
        }
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web, container, false);

        loadingView = (FrameLayout) root.findViewById(R.id.loading);
        errorView = (LinearLayout) root.findViewById(R.id.error);
        retryButton = (Button) root.findViewById(R.id.retry);
        retryButton.setOnClickListener(retryListener);
        progressText = (TextView) root.findViewById(R.id.percent);
        webView = (WebView) root.findViewById(R.id.webview);
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.setHorizontalScrollBarEnabled(false);
        webView.requestFocusFromTouch();
        webView.getSettings().setJavaScriptEnabled(true);
        jsApi = new JavascriptApi(this);
        // Scripts in the loaded page reach jsApi under the name "jsapi"; it is built with this
        // fragment as its page host.
        webView.addJavascriptInterface(jsApi, "jsapi");

        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(true); // 自适应手机
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load fetch from the network instead of reusing the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // SDK_INT above 20 means API 21 or later, where setMixedContentMode is available.
        if (Build.VERSION.SDK_INT > 20) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        return root;
    }

    /**
     * Returns url unchanged when there is no app config or either URL fails to parse. Only when
     * its host matches the configured mobile host, ignoring case, are the query parameters parsed
     * from it passed to UrlUtils.appendParams.
     */
    private String appendAuthParams(String url) {
        if (AppState.getAppConfig() == null) {
            return url;
        }
        try {
            URL requestUrl = new URL(url);
            URL mobileUrl = new URL(AppState.getAppConfig().getMobile());
            // An empty host, as in a URL with no authority part, never matches.
            if (!TextUtils.isEmpty(requestUrl.getHost()) && requestUrl.getHost().equalsIgnoreCase(mobileUrl.getHost())) {
                Map<String, Object> params = UrlUtils.parseUrlQuery(requestUrl);
                url = UrlUtils.appendParams(url, params);
            }
        } catch (MalformedURLException e) {
            // an unparsable url is loaded unchanged
        }
        return url;
    }

    final void loadPage() {
        // Showing the loading view also clears hasError, so each load starts without a stale
        // error.
        showLoading();
        // The URL first gets the parameters from appendAuthParams and is then passed through
        // WebviewURLInterceptor; that result is what loads.
        String truthUrl = WebviewURLInterceptor.intercept(appendAuthParams(url));
        webView.getSettings().setUserAgentString(AppState.getUserAgent());
        webView.loadUrl(truthUrl, buildHeaders());
        if (AppState.getAppConfig() != null) {
            String proxy = AppState.getAppConfig().getProxy();
            if (!TextUtils.isEmpty(proxy) && proxy.contains(":")) {
                int index = proxy.lastIndexOf(":");
                // skips the 7-character scheme prefix of the proxy address
                String host = proxy.substring(7, index);
                String prot = proxy.substring(index + 1);
                if (NetworkUtils.isWifiConnected()) {
                    NetInfo netInfo = AppState.getNetInfo();
                    // The proxy is applied only on Wi-Fi, only when no net info (or none with
                    // button text) is known, only when the current SSID contains the configured
                    // Wi-Fi tag, and only when the monitor reports no connection.
                    if (netInfo == null || TextUtils.isEmpty(netInfo.getButtonDes())) {
                        String currentTag = NetworkMonitor.getInstance().getSsid();
                        String dafengTag = AppState.getAppConfig().getDafengWifiTag();
                        if (currentTag.contains(dafengTag) && !NetworkMonitor.getInstance().isConnected()) {
                            LogUtils2.logError("webviewfragmenttttttttttttttttttttttttttttttt");
                            WebProxy.setProxy(webView, host, Integer.parseInt(prot));
                        }
                    }
                }
            }
        }
        // A new WebPageClient and ProgressChromeClient are installed on every call, after loadUrl
        // has been issued.
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
    }

    /**
     * Builds a fresh map on each call, holding only the User-Agent, for loadPage and for the
     * navigations WebPageClient reloads.
     */
    final Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", AppState.getUserAgent());
        return headers;
    }


    public void showLoading() {
        hasError = false;
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Called by WebPageClient when a page finishes without error; the error view is not touched
     * here.
     */
    public void showWebView() {
        loadingView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh(String data) {
        loadPage();
    }

    @Override
    public void login(String data) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uname", PrefsStore.getStringPref(PrefKey.USER_PHONE.getKey()));
        params.put("pwd", PrefsStore.getStringPref(PrefKey.USER_PWD.getKey()));
        ApiCaller.callSync(ApiType.TYPE_GET_LOGIN, params, new LoginCallback(this));
    }

}
