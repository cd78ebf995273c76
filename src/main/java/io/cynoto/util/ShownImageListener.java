package io.cynoto.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.cynoto.ui.view.CacheDirectory;
import io.cynoto.ui.view.ProgressListener;

import java.io.File;

/**
 * Hands each image the loader shows to CacheDirectory's listener (the image statistics: its file length and URI),
 * then passes every event on to the caller's listener, if any.
 */
class ShownImageListener implements ImageLoadingListener {

	final ImageLoadingListener listener;

	ShownImageListener(ImageLoadingListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (listener != null) {
			listener.onLoadingStarted(imageUri, view);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (listener != null) {
			listener.onLoadingFailed(imageUri, view, failReason);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ProgressListener shown = CacheDirectory.getListener();
		if (shown != null) {
			File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
			shown.onProgress(file == null ? 0 : file.length(), imageUri);
		}
		if (listener != null) {
			listener.onLoadingComplete(imageUri, view, loadedImage);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		if (listener != null) {
			listener.onLoadingCancelled(imageUri, view);
		}
	}
}
