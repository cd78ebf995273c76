/*
 * Resizes a GifView so a loaded image fills the screen along one side. The image's aspect ratio is
 * kept, and the other side is allowed to extend past the screen. Only loading completion does
 * anything; the start, failure and cancel callbacks are empty.
 */
package io.cynoto.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.cynoto.ui.view.GifView;
import io.cynoto.util.DensityUtil2;

class FullPicImageLoadingListener implements ImageLoadingListener {

	final FirstVersionFullPicViewActivity activity;
	final GifView gifView;

	FullPicImageLoadingListener(FirstVersionFullPicViewActivity activity,
			GifView gifView) {
		this.activity = activity;
		this.gifView = gifView;
	}

	@Override
	public void onLoadingStarted(String s, View view) {
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
	}

	/**
	 * A null bitmap or a view without layout params leaves the view unchanged.
	 */
	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		if (bitmap != null) {
			int bitmapHeight = bitmap.getHeight();
			int bitmapWith = bitmap.getWidth();

			ViewGroup.LayoutParams lp = gifView.getLayoutParams();
			if (lp != null) {
				// A landscape image matches the screen height: an 800x400 bitmap on a
				// 1920-pixel-tall screen gives width 800/400*1920 = 3840 and height 1920.
				if (bitmapWith > bitmapHeight) {
					lp.width = (int) (1.0f * bitmapWith / bitmapHeight * DensityUtil2
							.getScreenSize(activity).getHeight());
					lp.height = DensityUtil2.getScreenSize(activity)
							.getHeight();
				} else {
					// A portrait or square image matches the screen width: a 400x800 bitmap on a
					// 1080-pixel-wide screen gives width 1080 and height 800/400*1080 = 2160.
					lp.height = (int) (1.0f * bitmapHeight / bitmapWith * DensityUtil2
							.getScreenSize(activity).getWidth());
					lp.width = DensityUtil2.getScreenSize(activity).getWidth();
				}
				gifView.setLayoutParams(lp);
				gifView.invalidate();
			}
		}
	}
}
