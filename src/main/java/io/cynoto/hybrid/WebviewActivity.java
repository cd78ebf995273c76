package io.cynoto.hybrid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiRequest;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The in-app browser: opens the "url" extra with the JS bridge (JavascriptApi, named "jsapi"),
 * a progress line, the page title, refresh, and a retry panel when the page fails to load.
 */
public class WebviewActivity extends CommonActivity implements WebPageHost {

    ProgressBar mProgressLine;
    View loadingProgressBar;
    View updateBtn;
    View mRefreshLayout;
    TextView titleText;
    WebView webView;
    final Handler mHandler = new ProgressHandler(this);

    String mUrl;
    String updatedUrl;
    String backToTitleUrl;
    boolean isFromGm;
    boolean webLoadFail;
    private JavascriptApi jsApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_webview);
        Intent intent = getIntent();
        mUrl = ApiRequest.encodeUrl(intent.getStringExtra("url"));
        backToTitleUrl = intent.getStringExtra("back_to_home_url");
        isFromGm = intent.getBooleanExtra("is_gm_news", false);

        titleText = (TextView) findViewById(R.id.title_text);
        mProgressLine = (ProgressBar) findViewById(R.id.line_progress);
        loadingProgressBar = findViewById(R.id.loading);
        updateBtn = findViewById(R.id.refresh_btn);
        updateBtn.setOnClickListener(new RefreshClickListener(this));
        mRefreshLayout = findViewById(R.id.error);
        findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
        View home = findViewById(R.id.web_home);
        home.setOnClickListener(new BackToTitleListener(this));
        home.setVisibility(TextUtils.isEmpty(backToTitleUrl) ? View.GONE : View.VISIBLE);

        webView = initWebView((WebView) findViewById(R.id.webview));
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setWebViewClient(new PageLoadClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        jsApi = new JavascriptApi(this);
        webView.addJavascriptInterface(jsApi, "jsapi");

        // the first load goes the way of the retry button: the page, or the retry panel when offline
        new RetryClickListener(this).onClick(mRefreshLayout);
        showActivityGuide();
    }

    /** The activity center shows its guide until the user ticks "don't show again". */
    private void showActivityGuide() {
        if (AppState.getAppConfig() == null || mUrl == null
                || !mUrl.equals(AppState.getAppConfig().getActivityCenter())
                || !PrefsStore.getBooleanPrefOr(PrefKey.SHOW_ACTIVITY_CENTER_GUIDE.getKey(), true)) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.activity_webview_dialog_view);
        CheckBox check = (CheckBox) dialog.findViewById(R.id.web_guide_show);
        check.setChecked(true);
        check.setOnCheckedChangeListener(new ActivityGuideToggleListener(this));
        dialog.findViewById(R.id.web_guide_ok).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    /** Loads the current page again, through the local copy in assets when there is one. */
    public void refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // the bridge's sign-in answers on its own thread
            runOnUiThread(new PageLoadRunnable(this, null));
            return;
        }
        webLoadFail = false;
        String url = TextUtils.isEmpty(updatedUrl) ? mUrl : updatedUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mHandler.sendEmptyMessage(ProgressChromeClient.MSG_START_LOAD_URL);
        webView.getSettings().setUserAgentString(AppState.getUserAgent());
        webView.loadUrl(WebviewURLInterceptor.intercept(url), buildHeaders());
    }

    final Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", AppState.getUserAgent());
        return headers;
    }

    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    public void hideWebView() {
        webView.setVisibility(View.GONE);
    }

    /** A page gives a javascript: url to run (a bridge callback), or an address to open here. */
    @Override
    public void refresh(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("javascript:")) {
            updatedUrl = url;
        }
        webView.post(new PageLoadRunnable(this, url));
    }

    /** Signs in again with the saved phone and password, then reloads the page. */
    @Override
    public void login(String callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uname", PrefsStore.getStringPref(PrefKey.USER_PHONE.getKey()));
        params.put("pwd", PrefsStore.getStringPref(PrefKey.USER_PWD.getKey()));
        ApiCaller.callSync(ApiType.TYPE_GET_LOGIN, params, new LoginCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean ok = resultCode == Activity.RESULT_OK;
        switch (requestCode) {
            case REQ_CODE_POST:
            case REQ_CODE_PROFILE:
                jsApi.callBack(ok);
                break;
            case REQ_CODE_REPLY:
                jsApi.callBack(ok, null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
