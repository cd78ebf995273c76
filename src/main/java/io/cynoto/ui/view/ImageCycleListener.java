package io.cynoto.ui.view;

import android.view.View;

import io.cynoto.video.VideoBesTVCategory;

/**
 * Hears a tap on one banner of an ImageCycleView.
 */
public interface ImageCycleListener {
	void onImageClick(VideoBesTVCategory.Module1 info, int position, View imageView);
}
