/*
 * Image-load callback that hides a row's loading overlay once the picture arrives;
 * ImageListAdapter creates one on each bind and passes in the overlay it has just shown.
 */
package io.cynoto.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HideOnLoadListener implements ImageLoadingListener {
	final ImageListAdapter adapter;
	final RelativeLayout layout;

	HideOnLoadListener(ImageListAdapter adapter, RelativeLayout layout) {
		this.adapter = adapter;
		this.layout = layout;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Only a completed load hides the overlay; after a failure or a cancel it stays visible,
		// because those callbacks do nothing.
		layout.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
