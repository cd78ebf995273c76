/*
 * Ad banner that stacks an image view, a web view and a close button in one frame and drives the
 * ad's lifecycle. loadAd starts a fetch whose handler stores the bean, calls startAdTasks to send
 * the show report and schedule timed reports, then shows an image or HTML. Clicks are routed by
 * child id, and detaching cancels pending timed reports. The context must be an Activity, because
 * the handlers cast it to post UI work.
 */
package io.cynoto.adview;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import io.cynoto.util.LogUtils2;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

public class AdImageView extends FrameLayout implements View.OnClickListener{  
	/**
	 * These ids double as case labels in onClick, so they must stay compile-time constants.
	 */
	final int imageId = 0x101;
    final int closeButtonId = 0x102;
    final int webViewId = 0x103;
    ImageView imageView;
    ImageButton closeButton;
    WebView webView;
    AdViewBean adBean;
    Context context;
    AdListener adListener;
    /**
     * Created lazily by startAdTasks and shared by all timed reports of this view; cancelled and
     * cleared on detach.
     */
    Timer timer;
    public AdImageView(Context context){
        this(context, null);
    }
  
    public AdImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
  
    @SuppressLint("RtlHardcoded")
	public AdImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        final float scale = context.getResources().getDisplayMetrics().density;
        imageView = new ImageView(context);
        closeButton = new ImageButton(context);
        webView = new WebView(context);
        webView.requestFocusFromTouch();
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on so HTML ads can run scripts; LOAD_NO_CACHE makes every load fetch from
        // the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        closeButton.setBackgroundResource(android.R.drawable.presence_offline);
        closeButton.setImageDrawable(null);
        
        imageView.setId(imageId);
        webView.setId(webViewId);
        closeButton.setId(closeButtonId);
        imageView.setOnClickListener(this);
        webView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Add order sets drawing order: the close button, added last, is drawn above both content
        // views.
        addView(imageView);
        addView(webView);
        addView(closeButton);
        FrameLayout.LayoutParams params0 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,  
                LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params0);
        
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,  
                LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params3);
        
        // The close button is 25dp square with a 10dp right margin, centred vertically at the
        // right edge; at density 2.0 that is 50px with a 20px margin.
        LayoutParams params2 = new FrameLayout.LayoutParams((int) (25 * scale), (int) (25 * scale));
        params2.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params2.rightMargin = (int)(10 * scale);
        closeButton.setLayoutParams(params2);
    }
    
    /**
     * Queues the file with the system download manager into the public Downloads folder, named by
     * the current millisecond time plus .apk, over mobile or Wi-Fi, with a notification during and
     * after the download.
     */
    @SuppressLint("NewApi")
	private void downloadApk(String uri) {
    	DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    	Uri u = Uri.parse(uri);
    	DownloadManager.Request request = new DownloadManager.Request(u);
    	request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE|DownloadManager.Request.NETWORK_WIFI);
    	request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() + ".apk");
    	request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    	downloadManager.enqueue(request);
    }
    
    public void loadAd() {
    	// Returns at once; the result arrives on a background thread through AdResponseHandler.
    	AdHttpUtils.fetchAds(context, new AdResponseHandler(this));
    }
    
    /**
     * Must run on the UI thread, where ShowImageTask calls it; when a listener is set, adBean must
     * be non-null because its id is read unguarded.
     */
    public void showImage(Bitmap bitmap) {
    	if (imageView != null) {
    		imageView.setImageBitmap(bitmap);
    	}
    	if (adListener != null) {
			adListener.onShow(adBean.getAdId());
		}
    }
    
    public void setAdListener(AdListener listener) {
    	this.adListener = listener;
    }

    public void setAdBean(AdViewBean bean) {
    	this.adBean = bean;
    }

	/**
	 * Called on the fetch thread by AdResponseHandler; each call sends the show report again and
	 * schedules a fresh set of timed reports.
	 */
	public void startAdTasks() {
		if (adBean != null) {
			String adl = adBean.getShowUploadUrl();
			if (!TextUtils.isEmpty(adl)) {
				AdHttpUtils.requestAsync(adl);
			}
			LogUtils2.logErrorFoot("adl = " + adl);
			Map<String, String[]> tms = adBean.getTimerUrls();
			if (tms != null) {
				Iterator<String> it = tms.keySet().iterator();
				while(it.hasNext()) {
					String key = it.next();
					// Only digit-only keys count as seconds, e.g. "5" schedules its URLs 5000 ms
					// after this call; other keys and empty URL lists are skipped.
					if (TextUtils.isDigitsOnly(key)) {
						int time = Integer.parseInt(key) * 1000;
						String[] uris = tms.get(key);
						if (uris == null || uris.length == 0) {
							continue;
						}
						LogUtils2.logErrorFoot("es = " + uris[0]);
						if (timer == null) {
							timer = new Timer();
						}
						// All tasks share one Timer thread, so their requests run one at a time.
						timer.schedule(new AdTimerTask(this, uris), time);
					}
				}
			}
		}
	}

	public boolean isShowing() {
		return getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling drops reports not yet due; clearing the field lets a later startAdTasks build
		// a new Timer, since a cancelled Timer rejects new tasks.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case imageId://广告原图单击事件
			if (adBean != null) {
				String[] ecs = adBean.getClickUrls();
				LogUtils2.logErrorFoot("ecs = " + ecs);
				AdHttpUtils.reportUrls(ecs);
				String uri = adBean.getAdLink();
				if (!TextUtils.isEmpty(uri)) {
					// Click reports have already been started; act type 1 opens the link with any
					// app handling ACTION_VIEW, 2 downloads it as an APK, and other values do
					// nothing more.
					switch(adBean.getActType()) {
					case 1:
						LogUtils2.logErrorFoos("AdImageView.clickUri:" + uri);
                        Intent it = new Intent(Intent.ACTION_VIEW);  
                        it.setData(Uri.parse(uri));  
                        context.startActivity(it);
						break;
					case 2:
						Log.e("food", "download uri = " + uri);
						downloadApk(uri);
						break;
					default:
						break;
					}
				}
			}
			// The listener hears of image clicks even when the link is empty or the act type
			// unknown.
			if (adListener != null && adBean != null) {
				adListener.onClick(adBean.getAdId());
			}
			break;
		// Web view clicks only send click reports; no link is opened or downloaded.
		case webViewId://网页单击事件
			if (adBean != null) {
				String[] ecs = adBean.getClickUrls();
				LogUtils2.logErrorFoot("ecs = " + ecs);
				AdHttpUtils.reportUrls(ecs);
			}
			break;
		case closeButtonId://关闭广告图
			// Hiding does not cancel timed reports; they stop only when the view detaches.
			setVisibility(View.GONE);
			if (adListener != null) {
				adListener.onClose();
			}
			break;
		}
	}
}
