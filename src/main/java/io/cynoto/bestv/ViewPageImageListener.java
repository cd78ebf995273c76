/*
 * After the base listener's handling, sets a loaded banner image to CENTER_CROP, so it fills the
 * page and any overflow is cropped; the target view must be an ImageView.
 */
package io.cynoto.bestv;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ViewPageImageListener extends SimpleImageLoadingListener {

	final BesTVCategoryListActivity.ViewPageAdapter adapter;

	ViewPageImageListener(final BesTVCategoryListActivity.ViewPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// A null or empty URI leaves the scale type untouched.
		if (!TextUtils.isEmpty(imageUri)) {
			((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}
}
