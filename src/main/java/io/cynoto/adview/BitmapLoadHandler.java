/*
 * Called on the download thread; posts a non-null bitmap to the UI thread through ShowImageTask
 * and drops null ones, leaving the view as it was.
 */
package io.cynoto.adview;

import android.app.Activity;
import android.graphics.Bitmap;

class BitmapLoadHandler implements BitmapCallback {
	final AdResponseHandler adCallback;
	
	BitmapLoadHandler(AdResponseHandler handler) {
		this.adCallback = handler;
	}
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {//bitmap主要是网络图片
        if (bitmap != null) {
        	((Activity)adCallback.view.context).runOnUiThread(new ShowImageTask(this, bitmap));
        } 
    }
}
