/*
 * Receives a parsed ad on the fetch thread, stores it in the view and starts its reports, then
 * loads the first api URL as an image for type 0 or posts HTML display for type 4; other types
 * show nothing.
 */
package io.cynoto.adview;

import android.app.Activity;
import android.util.Log;

class AdResponseHandler implements AdBeanCallback {
	final AdImageView view;
	
	AdResponseHandler(AdImageView view) {
		this.view = view;
	}
	
    @Override
    public void onAdLoaded(AdViewBean bean) {
    	Log.e("food", "adviewbean = " + bean);
    	view.setAdBean(bean);
    	view.startAdTasks();
    	if (bean.getAdType() == 0) {//加载大图
            if (bean.getApiUrls() != null) {
            	AdHttpUtils.loadBitmapAsync(bean.getApiUrls()[0], new BitmapLoadHandler(this));
            }
    	} else if (bean.getAdType() == 4) {//加载html代码
    		((Activity) view.context).runOnUiThread(new ShowHtmlTask(this, bean));
    	}
    }
}
