/*
 * Splash screen shown at launch. It records the start time, initialises app state and sends
 * deep-link extras to the server. It then either runs the first-launch intro or shows a cached ad
 * while the app initialises. The cached ad is read from the "loaderData" preference through
 * AppLoaderData, and both the fresh splash data and the cached data are handed to AdLoaderThread.
 * Leaving is scheduled by gotoNext on the handler created in initActivity. After the intro,
 * onActivityResult calls onGoNext directly, which chooses profile completion, home or login and
 * finishes this activity.
 */
package io.cynoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import io.cynoto.CynoToApp;
import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.constant.GuideTrigger;
import io.cynoto.constant.PrefKey;
import io.cynoto.data.source.DataManager;
import io.cynoto.init.InitRegistry;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.activity.init.NewIntroActivity;
import io.cynoto.ui.activity.loginregister.CompleteProfileActivity;
import io.cynoto.ui.activity.loginregister.LoginActivity;
import io.cynoto.ui.view.GifView;
import io.cynoto.ui.view.SingleTextView;
import io.cynoto.util.AppUtil;
import io.cynoto.util.DensityUtil2;
import io.cynoto.util.FileUtils2;
import io.cynoto.util.JsonUtils;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.Md5Utils;
import io.cynoto.util.PrefsStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loading页，用作网络加载过渡页
 */
 public class LoadingActivity extends CommonActivity {
     
	protected static final String TAG = "LoadingActivity";

    private static final int REQUEST_CODE_INTRO = 100;
    /**
     * Delay in milliseconds used when the current ad has no show_time.
     */
    private static final int DEFAULT_WAIT_TIME = 2000; // 默认跳过广告时间
    
    private AppLoaderData mData = null;
    private AppLoaderData mOldData = null;
    private GifView imageView = null;
    private SingleTextView descView = null;
    private ViewGroup descBar = null;
    private Handler handler = null;
    /**
     * When true, initActivity does not schedule gotoNext itself; onCreate sets it on the
     * non-first-launch path.
     */
    boolean waitInitApp = false;
    /**
     * Milliseconds to wait before leaving the splash; replaced by the cached ad's show_time when
     * there is one.
     */
    int waitTime = DEFAULT_WAIT_TIME;
    
    /**
     * Set in onCreate when the launch extras carry "type"; it makes gotoNext ignore its delay.
     */
    private boolean ifFromDeeplinking = false;

    /**
     * Builds ad data from the splash data source's string; returns null when that string is empty
     * or does not parse as a JSON object.
     */
    protected AppLoaderData onInitData() {
        String data = (String) DataManager.getSplashSource().getData();
        if(TextUtils.isEmpty(data)) {
        	return null;
        }
        JSONObject jData = JsonUtils.parseJsonObject(data);
        if(jData != null) {
        	return new AppLoaderData(this, jData);
        } else {
        	return null;
        }
    }

    protected void onInitApp() {
		com.b.a.b.c(this);
    }

    /**
     * Needs handler, which only initActivity creates. A deep-link launch posts with zero delay, so
     * the next page opens without waiting for the ad.
     */
    final void gotoNext(long delay) {
    	if(ifFromDeeplinking) {
    		delay = 0;
    	}
		handler.postDelayed(new LoadingGoNextRunnable(this), delay);
    }
    
    private void initApp() {
    	long startTime = System.currentTimeMillis();
    	new InitAppTask(this, startTime).execute();
    }
    
    private void initDeepLinking(Bundle bundle) {
    	if(bundle != null) {
    		// Missing keys keep these defaults, so an absent time contributes "0" to the digest
    		// string below.
    		String type = "";
    		String uri = "";
    		String channel = "";
    		long time = 0;
    		String imei = "";
    		String pageid = "";
    		if(bundle.containsKey("type"))
    			type = bundle.getString("type");
    		if(bundle.containsKey("uri"))
    			uri = bundle.getString("uri");
    		if(bundle.containsKey("channel"))
    			channel = bundle.getString("channel");
    		if(bundle.containsKey("time"))
    			time = bundle.getLong("time");
    		if(bundle.containsKey("imei"))
    			imei = bundle.getString("imei");
    		if(bundle.containsKey("pageid"))
    			pageid = bundle.getString("pageid");
    		Map<String, Object> params = new HashMap<String, Object>();
    		//md5=channel+pageid+imei+time+type+uri+hi-wifi
    		String param = channel + pageid + imei + time + type + uri + "hi-wifi";
    		// The digest covers the fields in this fixed order followed by a fixed suffix, so
    		// reordering them or changing a default changes the md5 sent with the request.
    		String md5 = Md5Utils.md5OfString(param);
    		LogUtils2.logErrorFoos("md5 = " + md5);
    		params.put("md5", md5);
    		params.put("channel", channel);
    		// The imei extra is sent under the key third_imei, while the other fields keep their
    		// bundle names.
    		params.put("third_imei", imei);
    		params.put("pageid", pageid);
    		params.put("time", time);
    		params.put("uri", uri);
    		params.put("type", type);
    		ApiCaller.callAsync(ApiType.TYPE_GET_DEEPLINKING, params, new DeepLinkResultCallback(this));
    	}
    }
    
    public final void initActivity() {
        imageView = (GifView) findViewById(R.id.imageView);
        hideNavigationBar(imageView);
        // Tablets get a different default splash image, which stays unless a cached ad replaces
        // it.
        if(AppUtil.isTablet()) {
            imageView.setImageResource(R.drawable.welcome_default_h);
        }
        descView = (SingleTextView) findViewById(R.id.descView);
        descBar = (ViewGroup) findViewById(R.id.descBar);
        handler = new Handler();
        // The fresh splash data is only handed to AdLoaderThread below; what is shown now comes
        // from the cache saved under "loaderData".
        mData = onInitData();
        String oldDataStr = PrefsStore.getStringPrefOr("loaderData", "");
        if(!TextUtils.isEmpty(oldDataStr)){
        	JSONObject oldJData = JsonUtils.parseJsonObject(oldDataStr);
            if(oldJData != null) {
	            mOldData = new AppLoaderData(this, oldJData);
	            // Selection goes through getCurrentAdData, so when no cached ad is inside its time
	            // window, the fields are read from the "common" object.
	            JSONObject curAdJData = mOldData.getCurrentAdData();
	            String imagePath = JsonUtils.optString(curAdJData, "url");
	            String gifPath = JsonUtils.optString(curAdJData, "gif");
	            String videoPath = JsonUtils.optString(curAdJData, "video");
	            waitTime = JsonUtils.optInt(curAdJData, "show_time", DEFAULT_WAIT_TIME);
	            Bitmap bitmap;
	            boolean isImageShowing = false;
	            // Image, gif and video are tried in that order, and the first with a non-empty
	            // path that exists on disk is chosen. If the chosen image fails to decode, no
	            // other source is tried. A video only sets the flag here; nothing is loaded into
	            // the view.
	            if(!"".equalsIgnoreCase(imagePath) && FileUtils2.fileExists(imagePath)) {
	            	bitmap = getCompressImage(this, imagePath);
	            	if(bitmap != null) {
	            		imageView.setImageBitmap(bitmap);
	            		isImageShowing = true;
	            	}
	            } else if(!"".equalsIgnoreCase(gifPath) && FileUtils2.fileExists(gifPath)) {
	            	isImageShowing = true;
	            	imageView.setGifFile(new File(gifPath));
	            	imageView.setAutoPlay(false);
	            } else if(!"".equalsIgnoreCase(videoPath) && FileUtils2.fileExists(videoPath)) {
	            	isImageShowing = true;
	            }
	            
	            String adText = JsonUtils.optString(curAdJData, "desc");
	            String adTextColor = JsonUtils.optString(curAdJData, "desc_color");
	            
	            // The text bar appears only when no media is shown; an unparsable desc_color is
	            // caught and the view keeps its current colour.
	            if(!"".equalsIgnoreCase(adText) && !isImageShowing) {
	            	descBar.setVisibility(View.VISIBLE);
	                descView.setRichText(adText);
	                if(!"".equalsIgnoreCase(adTextColor)) {
	                	try {
	                		descView.setTextColor(Color.parseColor(adTextColor));
	                	} catch(Exception e) {
	                		e.printStackTrace();
	                	}
	                }
	            } else {
	            	// INVISIBLE keeps the bar's layout space, unlike GONE.
	            	descBar.setVisibility(View.INVISIBLE);
	            }
            }
        }
        // Receives both the fresh data (null when the source is empty or unparsable) and the
        // cached data (null when nothing was cached or it failed to parse).
        new AdLoaderThread(this).setAppData(mData).setCachedData(mOldData).start();
        
        initApp();
        // On the normal launch path onCreate has set waitInitApp, so no delay is posted here.
        if(!waitInitApp) {
        	gotoNext(waitTime);
        }
    }
    
    /**
     * Two-pass decode: the first pass reads only the bounds, and the second decodes with
     * inSampleSize set from the ratio of the image's longer side to the matching screen side. For
     * example, a 2160x1080 image on a 1080-wide screen gives 2160/1080 = 2 and decodes at half
     * size, while square images and images that fit the screen keep 1. Returns null when decoding
     * fails or throws.
     */
    public static Bitmap getCompressImage(Context context, String srcPath) {
    	Bitmap bitmap = null;
    	try {
    		BitmapFactory.Options newOpts = new BitmapFactory.Options();
    		newOpts.inJustDecodeBounds = true;
    		BitmapFactory.decodeFile(srcPath, newOpts);
    		newOpts.inJustDecodeBounds = false;
    		int width = newOpts.outWidth;
    		int height = newOpts.outHeight;
			float hh = DensityUtil2.getScreenSize(context).getHeight();
			float ww = DensityUtil2.getScreenSize(context).getWidth();
			int be = 1;
			if (width > height && width > ww) {
				be = (int) (newOpts.outWidth / ww);
			} else if (width < height && height > hh) {
				be = (int) (newOpts.outHeight / hh);
			}
			// Keeps the sample size at least 1, the smallest meaningful value.
			if (be <= 0) {
				be = 1;
			}
			newOpts.inSampleSize = be;
			bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return bitmap;
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader);

        // 携带type参数的启动，按深度链接处理
        Intent intent = getIntent();
        
        BaseActivity.sAppStartTime = System.currentTimeMillis();
        AppState.initialize(this.getApplicationContext());
        
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("type")) {
            	LogUtils2.logErrorFoos("LoadingActivity.bundle.type:" + bundle.getString("type"));
            	((CynoToApp) getApplication()).setBundle(bundle);
            	ifFromDeeplinking = true;
                initDeepLinking(bundle);
            }
        }
        
        // 首次进入应用引导
        if (AppState.isFirstIn()) {
            Intent introIntent = new Intent(this, NewIntroActivity.class);
            // This path skips initActivity, so no ad is shown and the handler is not created; the
            // flow continues in onActivityResult.
            startActivityForResult(introIntent, REQUEST_CODE_INTRO);
        } else {
        	// Set before initActivity so that it does not schedule gotoNext itself.
        	setWaitInitApp(true);
        	initActivity();
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Back is ignored so the splash cannot be left before navigation is decided.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the intro moves on; any other result leaves the splash open.
		if (resultCode == BaseActivity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_INTRO:
				// FIRST_IN is cleared so the next launch takes the ad path instead of the intro.
				PrefsStore.putBooleanPref(PrefKey.FIRST_IN.getKey(), false);
				onGoNext();
				break;
			}
		}
    }

    protected void onGoNext() {
        // 已登录，进入主页面，否则进入登录页
        if (PrefsStore.getBooleanPref(PrefKey.IS_LOGIN.getKey())) {
            if(PrefsStore.getBooleanPref(PrefKey.NEED_COMPLETE_PROFILE.getKey())){
				Intent editProfileIntent = new Intent(this, CompleteProfileActivity.class);
				startActivity(editProfileIntent);
            }else{
				// The service is started only on the home path, not while the profile still needs
				// completing.
				AppState.startService(this.getApplicationContext(), true);
				Intent homeIntent = new Intent(this, HomeActivity.class);
				startActivity(homeIntent);
            }
        } else {
        	// Runs the FIRST_TIME guide group before login is shown.
        	InitRegistry.getGroup(GuideTrigger.FIRST_TIME).execute();
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
        }
        // Every branch finishes the splash, so Back from the next page does not return here.
        finish();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
    	LogUtils2.logError("loading destroy");
        super.onDestroy();
    }
    
    public void setWaitInitApp(boolean waitInitApp) {
    	this.waitInitApp = waitInitApp;
    }
}
