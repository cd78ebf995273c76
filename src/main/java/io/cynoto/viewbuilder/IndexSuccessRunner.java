/*
 * Calls the fragment's postRefresh on the UI thread after the index data loads.
 */
package io.cynoto.viewbuilder;

class IndexSuccessRunner implements Runnable {

	final IndexDataCallback parent;

	IndexSuccessRunner(IndexDataCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.fragment.postRefresh();
	}
}
