/*
 * After a load with a non-empty URI, stretches the grid item's image with FIT_XY so it fills its
 * view exactly, ignoring aspect ratio; the target view must be an ImageView.
 */
package io.cynoto.video;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BesTVAdapterImageListener extends SimpleImageLoadingListener {

	final BesTVAdapter adapter;
	BesTVAdapterImageListener(final BesTVAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		if(!TextUtils.isEmpty(imageUri)){
			((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}
}
