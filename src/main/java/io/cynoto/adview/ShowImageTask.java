/*
 * Runs on the UI thread to switch the ad view to image mode: it hides the web view, shows the
 * image view and the container, then sets the bitmap, which also fires the listener's onShow.
 */
package io.cynoto.adview;

import android.graphics.Bitmap;
import android.view.View;

class ShowImageTask implements Runnable {
	final BitmapLoadHandler parent;
	final Bitmap bitmap;
	
	ShowImageTask(BitmapLoadHandler parent, Bitmap bitmap) {
		this.parent = parent;
		this.bitmap = bitmap;
	}
	
    @Override
    public void run() {
        parent.adCallback.view.webView.setVisibility(View.INVISIBLE);
        parent.adCallback.view.imageView.setVisibility(View.VISIBLE);
        parent.adCallback.view.setVisibility(View.VISIBLE);
        parent.adCallback.view.showImage(bitmap);
    }
}
