/*
 * Receives a downloaded bitmap, or null if the download or decoding failed.
 */
package io.cynoto.adview;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap);
}
