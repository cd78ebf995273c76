package io.cynoto.video;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Stretches a loaded poster to fill its cell.
 */
class FitImageCallback extends SimpleImageLoadingListener {
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}
}
