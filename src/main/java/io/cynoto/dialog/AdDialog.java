/*
 * Shows an ad page in a dialog by hosting a WebView that the caller supplies. The three-argument
 * constructor stores the ad and the WebView, and casts the context to BaseActivity, so the context
 * has to be one. onCreate lays the WebView over the whole content area and wires the close button,
 * which dismisses the dialog and reports the close through the activity.
 */
package io.cynoto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import io.cynoto.R;
import io.cynoto.bean.HomeAd;
import io.cynoto.ui.activity.base.BaseActivity;

public class AdDialog extends Dialog implements View.OnClickListener {
    private ImageButton closeButton;
    private WebView webView;
    private HomeAd ad;
    /**
     * Used only to report the close; it is set only by the three-argument constructor.
     */
    public BaseActivity activity;

    public AdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AdDialog(HomeAd ad, WebView webView, Context context) {
        this(context, R.style.AdWebView);
        this.ad = ad;
        this.webView = webView;
        this.activity = (BaseActivity) context;
    }

    /**
     * Null or empty URLs are ignored. The WebView must already be present, because the
     * two-argument constructor leaves it null.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_button:
                this.dismiss();
                // The report runs after dismiss and passes the ad object that the constructor
                // stored.
                activity.adCloseReport(ad);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_dialog);

        setCanceledOnTouchOutside(false);// 点击屏幕空白处不取消

        setCancelable(true); // 返回键可取消

        FrameLayout layout = (FrameLayout) findViewById(R.id.webView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The supplied WebView fills the frame at match-parent size in both directions.
        layout.addView(webView, params);

        closeButton = (ImageButton) findViewById(R.id.close_button);
        // The WebView was added just before this, so the button is raised above it to stay visible
        // and clickable.
        closeButton.bringToFront();
        closeButton.setOnClickListener(this);
    }

}
