package io.cynoto.video;

/**
 * Poster load of a BesLiveAdapter cell: the image fills the cell.
 */
class PicLoadCallback extends FitImageCallback {
	final BesLiveAdapter adapter;

	PicLoadCallback(BesLiveAdapter adapter) {
		this.adapter = adapter;
	}
}
