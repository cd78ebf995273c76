package io.cynoto.video;

/**
 * Poster of a recommended program: fills its cell.
 */
class ImageLoadCallback extends FitImageCallback {
	final BesTVPlayActivity activity;

	ImageLoadCallback(BesTVPlayActivity activity) {
		this.activity = activity;
	}
}
