package io.cynoto.video;

/**
 * Poster load of a BesLiveAdapter cell: the image fills the cell.
 */
class IconLoadCallback extends FitImageCallback {
	final BesLiveAdapter adapter;

	IconLoadCallback(BesLiveAdapter adapter) {
		this.adapter = adapter;
	}
}
