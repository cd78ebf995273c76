/*
 * Background thread that downloads one bitmap and passes the result, null on failure, to the
 * callback on this thread.
 */
package io.cynoto.adview;

import android.graphics.Bitmap;

final class BitmapLoadThread extends Thread{
	final String url;
	final BitmapCallback listener;
	BitmapLoadThread(String url, BitmapCallback listener) {
		this.url = url;
		this.listener = listener;
	}
	@Override
	public void run() {
		Bitmap bitmap = AdHttpUtils.downloadBitmap(url);
		listener.onBitmapLoaded(bitmap);
	}
}
