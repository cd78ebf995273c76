package io.cynoto.video;

/**
 * Poster load of a BesTVAdapter cell: the image fills the cell.
 */
class TVImageCallback extends FitImageCallback {
	final BesTVAdapter adapter;

	TVImageCallback(BesTVAdapter adapter) {
		this.adapter = adapter;
	}
}
