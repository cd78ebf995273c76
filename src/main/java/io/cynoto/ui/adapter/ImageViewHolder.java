/*
 * Caches one image row's picture view and loading overlay, so ImageListAdapter does not look them
 * up again.
 */
package io.cynoto.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class ImageViewHolder {
	final ImageListAdapter adapter;
	ImageView imageView;
	RelativeLayout layout;

	ImageViewHolder(ImageListAdapter adapter) {
		this.adapter = adapter;
	}
}
