/*
 * Switches the full-picture screen's views to match the image load outcome. There are three views:
 * the target GifView, a placeholder GIF and a loading indicator. Success hides the placeholder and
 * shows the image. Failure hides the image.
 */
package io.cynoto.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.cynoto.ui.view.GifView;

class FullPicImageLoadingListener2 implements ImageLoadingListener{

	final FullPicViewActivity activity;
	final GifView gifView;
	final GifView placeholderGif;
	final View loadingView;
	FullPicImageLoadingListener2(FullPicViewActivity activity, GifView gifView,
			GifView placeholderGif, View loadingView) {
		this.activity = activity;
		this.gifView = gifView;
		this.placeholderGif = placeholderGif;
		this.loadingView = loadingView;
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failReason) {
		// On failure the image view and loading view are hidden. The placeholder keeps its
		// state.
		gifView.setVisibility(View.GONE);
		loadingView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onLoadingStarted(String s, View view) {
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
	}

	/**
	 * The loading indicator is made INVISIBLE, not GONE, so it keeps its layout space, while the
	 * placeholder is removed from the layout.
	 */
	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		placeholderGif.setVisibility(View.GONE);
		loadingView.setVisibility(View.INVISIBLE);
		gifView.setVisibility(View.VISIBLE);
	}

}
