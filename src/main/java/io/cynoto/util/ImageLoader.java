package io.cynoto.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Short names for ImageLoaderHelper's display calls. */
public class ImageLoader {

	public static void displayImage(String url, ImageView imageView) {
		ImageLoaderHelper.displayImage2(url, imageView);
	}

	public static void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
		ImageLoaderHelper.displayImageWithListener(url, imageView, listener);
	}

	public static void display(String url, ImageView imageView, ImageLoadingListener listener) {
		ImageLoaderHelper.displayImageWithListener(url, imageView, listener);
	}

	public static void load(String url, ImageView imageView, ImageLoadingListener listener) {
		ImageLoaderHelper.displayImageWithListener(url, imageView, listener);
	}
}
