/*
 * Lays a full-screen RelativeLayout over a BaseActivity's content and puts an ad banner at its
 * bottom. show adds the layout and hands it to showBaiduBanner, which registers the app id, sets
 * the ad action bar theme and adds the AdView. initBanner does nothing.
 */
package io.cynoto.util;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AppActivity;

import io.cynoto.app.AppState;
import io.cynoto.ui.activity.base.BaseActivity;

public class BannerAds {
	
	public static void initBanner(final Activity activity){
	}

	/** Lays a banner over the activity's screen. */
	public static void show(BaseActivity activity) {
		if (activity == null) {
			return;
		}
		RelativeLayout layout = new RelativeLayout(activity);
		// addContentView adds the layout on top of the existing content instead of replacing it.
		activity.addContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		showBaiduBanner(layout);
	}

	public static void showBaiduBanner(RelativeLayout destLayout) {
		LogUtils2.logErrorFoos("showBaiduBannerAd" );
		// Without an app context, or below without a current activity, no banner is added and the
		// layout stays empty.
		if(AppState.getAppContext()!=null){
			AdView.setAppSid(AppState.getAppContext(), "YOUR_BAIDU_APP_SID");   
			
			AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME); 
			
			if(AppState.getCurrentActivity()!=null){
				// The AdView is built on AppState's current activity, which need not be the
				// activity passed to show.
				AdView adView = new AdView(AppState.getCurrentActivity(), "YOUR_BAIDU_AD_PLACE_ID");   
				adView.setListener(new BaiduBannerListener()); 
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(      
						android.view.ViewGroup.LayoutParams.FILL_PARENT,     
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);        
				// The ad is pinned to the bottom of destLayout, full width and only as tall as its
				// content.
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);   
				destLayout.addView(adView, params); 
			}

		}} 
	
}
