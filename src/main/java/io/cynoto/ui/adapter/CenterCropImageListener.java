/*
 * Image-load listener that switches the target view to CENTER_CROP once loading completes, but
 * only for a non-empty URI. The view it is given must be an ImageView.
 */
package io.cynoto.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CenterCropImageListener extends SimpleImageLoadingListener {

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		if (!TextUtils.isEmpty(imageUri))
			((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
	}
}
